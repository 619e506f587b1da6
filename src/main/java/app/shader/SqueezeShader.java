package app.shader;

/**
 * The uniforms of Squeeze.
 */
public class SqueezeShader extends BaseShader {
}
