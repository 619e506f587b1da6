package app.shader;

/**
 * The uniforms of CircleReveal.
 */
public class CircleRevealShader extends BaseShader {
}
