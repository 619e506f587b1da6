package app.shader;

/**
 * The uniforms of ColorFade.
 */
public class ColorFadeShader extends BaseShader {
}
