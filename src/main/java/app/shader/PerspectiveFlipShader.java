package app.shader;

/**
 * The uniforms of PerspectiveFlipTransition.
 */
public class PerspectiveFlipShader extends BaseShader {
}
