package app.shader;

/**
 * The uniforms of SpeedTransition.
 */
public class SpeedShader extends BaseShader {
}
