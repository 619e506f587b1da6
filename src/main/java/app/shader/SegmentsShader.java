package app.shader;

/**
 * The uniforms of SegmentsTransition.
 */
public class SegmentsShader extends BaseShader {
}
