package app.shader;

/**
 * The uniforms of RotateScaleTransition.
 */
public class RotateScaleShader extends BaseShader {
}
