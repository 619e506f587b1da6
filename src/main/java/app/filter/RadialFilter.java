/*
 * Builds a clock sweep by handing BaseShader and a GLSL blend(p) to BaseFilter.
 */
package app.filter;

import app.shader.BaseShader;

/**
 * A soft clock-hand sweep from twelve o'clock.
 */
public class RadialFilter extends BaseFilter {

    public RadialFilter() {
        // u is the angle's fraction of a turn. Scaling progress by 1.04 makes room for the 0.04
        // soft edge, so u=0.5 is fully new at progress about 0.52.
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 c = p - 0.5;\n"
                + "    float u = fract(atan(c.x, c.y) / TAU + 1.0);\n"
                + "    return mixAt(p, clamp((progress * 1.04 - u) / 0.04, 0.0, 1.0));\n"
                + "}\n");
    }
}
