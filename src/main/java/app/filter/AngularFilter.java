package app.filter;

import app.shader.AngularShader;

/**
 * A sweep around the centre, starting at angle radians, eased by power, in speed sectors.
 */
public class AngularFilter extends BaseFilter {

    public AngularFilter() {
        super(new AngularShader(), ""
                + "uniform float angle;\n"
                + "uniform float power;\n"
                + "uniform float speed;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 c = (p - 0.5) * vec2(ratio, 1.0);\n"
                + "    float u = fract((atan(c.y, c.x) - angle) / TAU * speed);\n"
                + "    return u < pow(progress, power) ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
