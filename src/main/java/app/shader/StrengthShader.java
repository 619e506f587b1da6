package app.shader;

/**
 * The uniforms of StrengthTransition.
 */
public class StrengthShader extends BaseShader {
}
