package app.shader;

/**
 * The uniforms of Mirror.
 */
public class MirrorShader extends BaseShader {
}
