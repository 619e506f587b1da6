package app.shader;

/**
 * The uniforms of CircleCrop.
 */
public class CircleCropShader extends BaseShader {
}
