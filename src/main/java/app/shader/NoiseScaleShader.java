package app.shader;

/**
 * The uniforms of NoiseScaleTransition.
 */
public class NoiseScaleShader extends BaseShader {
}
