package app.filter;

import app.shader.RotateShader;

/**
 * The old picture turns by angle degrees while it shrinks away, uncovering the new one.
 */
public class RotateFilter extends BaseFilter {

    public RotateFilter() {
        super(new RotateShader(), ""
                + "uniform float angle;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float scale = 1.0 - progress;\n"
                + "    vec2 c = rotate((p - 0.5) * vec2(ratio, 1.0), radians(angle) * progress);\n"
                + "    vec2 q = c / max(scale, 0.0001) / vec2(ratio, 1.0) + 0.5;\n"
                + "    return inside(q) ? fromColor(q) : toColor(p);\n"
                + "}\n");
    }
}
