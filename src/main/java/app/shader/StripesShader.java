package app.shader;

/**
 * The uniforms of Stripes.
 */
public class StripesShader extends BaseShader {
}
