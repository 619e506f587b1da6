package app.shader;

/**
 * The uniforms of Bloom.
 */
public class BloomShader extends BaseShader {
}
