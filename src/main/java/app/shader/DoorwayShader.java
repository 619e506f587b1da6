package app.shader;

/**
 * The uniforms of Doorway.
 */
public class DoorwayShader extends BaseShader {
}
