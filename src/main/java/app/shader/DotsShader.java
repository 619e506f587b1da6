package app.shader;

/**
 * The uniforms of DotsTransition.
 */
public class DotsShader extends BaseShader {
}
