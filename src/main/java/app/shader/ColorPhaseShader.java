package app.shader;

/**
 * The uniforms of ColorPhase and ColorPhaseTransition.
 */
public class ColorPhaseShader extends BaseShader {
}
