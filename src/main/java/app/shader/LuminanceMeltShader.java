package app.shader;

/**
 * The uniforms of LuminanceMelt.
 */
public class LuminanceMeltShader extends BaseShader {
}
