package app.shader;

/**
 * The uniforms of SizeSmoothTransition.
 */
public class SizeSmoothShader extends BaseShader {
}
