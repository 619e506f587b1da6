package app.shader;

/**
 * The uniforms of ReflectionDepthTransition.
 */
public class ReflectionDepthShader extends BaseShader {
}
