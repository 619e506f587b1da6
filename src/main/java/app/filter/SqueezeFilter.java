package app.filter;

import app.shader.SqueezeShader;

/**
 * The old picture is squeezed into a line across the middle, fast at first (power), uncovering
 * the new one.
 */
public class SqueezeFilter extends BaseFilter {

    public SqueezeFilter() {
        super(new SqueezeShader(), ""
                + "uniform float power;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float h = pow(1.0 - progress, power);\n"
                + "    float y = 0.5 + (p.y - 0.5) / max(h, 0.0001);\n"
                + "    return (y >= 0.0 && y <= 1.0) ? fromColor(vec2(p.x, y)) : toColor(p);\n"
                + "}\n");
    }
}
