/*
 * Builds a fade through a solid colour by handing ColorFadeShader and a GLSL blend(p) to
 * BaseFilter.
 */
package app.filter;

import app.shader.ColorFadeShader;

/**
 * Fades out to color, then in from it.
 */
public class ColorFadeFilter extends BaseFilter {

    public ColorFadeFilter() {
        // At progress 0.25 the old picture is half colour, 0.5 is pure colour, and at 0.75 the new
        // one is half shown.
        super(new ColorFadeShader(), ""
                + "uniform vec3 color;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec4 c = vec4(color, 1.0);\n"
                + "    return progress < 0.5 ? mix(fromColor(p), c, progress * 2.0) : mix(c, toColor(p), progress * 2.0 - 1.0);\n"
                + "}\n");
    }
}
