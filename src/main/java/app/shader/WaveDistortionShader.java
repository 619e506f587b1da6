package app.shader;

/**
 * The uniforms of WaveDistortionTransition.
 */
public class WaveDistortionShader extends BaseShader {
}
