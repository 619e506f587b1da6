package app.shader;

/**
 * The uniforms of Displace.
 */
public class DisplaceShader extends BaseShader {
}
