package app.filter;

import app.shader.StripesShader;

/**
 * The old picture falls apart into vertical stripes that slide away up and down in turn; the new
 * stripes follow them in over bgcolor.
 */
public class StripesFilter extends BaseFilter {

    public StripesFilter() {
        super(new StripesShader(), ""
                + "uniform vec4 bgcolor;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float k = floor(p.x * 10.0);\n"
                + "    float dir = mod(k, 2.0) < 1.0 ? 1.0 : -1.0;\n"
                + "    float t = clamp((progress - k * 0.03) / 0.7, 0.0, 1.0);\n"
                + "    float late = clamp(t * 1.25 - 0.25, 0.0, 1.0);\n"
                + "    vec2 a = vec2(p.x, p.y + dir * t);\n"
                + "    vec2 b = vec2(p.x, p.y - dir * (1.0 - late));\n"
                + "    if (inside(b)) {\n"
                + "        return toColor(b);\n"
                + "    }\n"
                + "    return inside(a) ? fromColor(a) : bgcolor;\n"
                + "}\n");
    }
}
