package app.shader;

/**
 * The uniforms of Blinds.
 */
public class BlindsShader extends BaseShader {
}
