package app.shader;

/**
 * The uniforms of Mosaic.
 */
public class MosaicShader extends BaseShader {
}
