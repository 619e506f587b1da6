package app.shader;

/**
 * The uniforms of ZoomQuickTransition.
 */
public class ZoomQuickShader extends BaseShader {
}
