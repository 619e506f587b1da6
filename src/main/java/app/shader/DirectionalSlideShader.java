package app.shader;

/**
 * The uniforms of DirectionalSlideTransition.
 */
public class DirectionalSlideShader extends BaseShader {
}
