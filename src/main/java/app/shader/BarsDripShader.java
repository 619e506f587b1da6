package app.shader;

/**
 * The uniforms of BarsDripTransition.
 */
public class BarsDripShader extends BaseShader {
}
