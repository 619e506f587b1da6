package app.shader;

/**
 * The uniforms of SquaresStepTransition.
 */
public class SquaresStepShader extends BaseShader {
}
