package app.shader;

/**
 * The uniforms of DirectionalTransition.
 */
public class DirectionalShader extends BaseShader {
}
