package app.shader;

/**
 * The uniforms of DirectionalSmoothTransition.
 */
public class DirectionalSmoothShader extends BaseShader {
}
