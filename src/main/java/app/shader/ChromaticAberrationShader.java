package app.shader;

/**
 * The uniforms of ChromaticAberration.
 */
public class ChromaticAberrationShader extends BaseShader {
}
