package app.shader;

/**
 * The uniforms of SquaresDirectionTransition.
 */
public class SquaresDirectionShader extends BaseShader {
}
