package app.shader;

/**
 * The uniforms of ThresholdFadeTransition.
 */
public class ThresholdFadeShader extends BaseShader {
}
