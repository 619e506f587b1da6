package app.shader;

/**
 * The uniforms of Bowtie.
 */
public class BowtieShader extends BaseShader {
}
