package app.shader;

/**
 * The uniforms of SmoothnessTransition.
 */
public class SmoothnessShader extends BaseShader {
}
