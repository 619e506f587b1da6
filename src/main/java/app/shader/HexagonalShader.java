package app.shader;

/**
 * The uniforms of Hexagonal.
 */
public class HexagonalShader extends BaseShader {
}
