package app.shader;

/**
 * The uniforms of Heart.
 */
public class HeartShader extends BaseShader {
}
