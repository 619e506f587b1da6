package app.shader;

/**
 * The uniforms of Wave.
 */
public class WaveShader extends BaseShader {
}
