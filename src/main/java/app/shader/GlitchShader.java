package app.shader;

/**
 * The uniforms of Glitch.
 */
public class GlitchShader extends BaseShader {
}
