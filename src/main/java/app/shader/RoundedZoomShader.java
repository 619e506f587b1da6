package app.shader;

/**
 * The uniforms of RoundedZoom.
 */
public class RoundedZoomShader extends BaseShader {
}
