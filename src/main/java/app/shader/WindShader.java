package app.shader;

/**
 * The uniforms of Wind.
 */
public class WindShader extends BaseShader {
}
