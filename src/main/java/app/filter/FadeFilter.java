/*
 * Builds a fade through black by handing BaseShader and a GLSL blend(p) to BaseFilter.
 */
package app.filter;

import app.shader.BaseShader;

/**
 * Fades out to black, then in.
 */
public class FadeFilter extends BaseFilter {

    public FadeFilter() {
        // Both halves scale colour and alpha alike, so at 0.5 the pixel is all zero.
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    return progress < 0.5 ? fromColor(p) * (1.0 - progress * 2.0) : toColor(p) * (progress * 2.0 - 1.0);\n"
                + "}\n");
    }
}
