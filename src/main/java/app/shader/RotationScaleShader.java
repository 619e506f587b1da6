package app.shader;

/**
 * The uniforms of RotationScaleTransition.
 */
public class RotationScaleShader extends BaseShader {
}
