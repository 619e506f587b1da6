package app.shader;

/**
 * The uniforms of Shadow.
 */
public class ShadowShader extends BaseShader {
}
