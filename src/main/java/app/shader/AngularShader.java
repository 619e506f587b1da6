package app.shader;

/**
 * The uniforms of Angular.
 */
public class AngularShader extends BaseShader {
}
