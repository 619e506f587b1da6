package app.shader;

/**
 * The uniforms of AmplitudeSpeedTransition.
 */
public class AmplitudeSpeedShader extends BaseShader {
}
