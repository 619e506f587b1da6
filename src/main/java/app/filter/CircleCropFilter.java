package app.filter;

import app.shader.CircleCropShader;

/**
 * A circle around center closes on the old picture, leaving backColor, then opens on the new one.
 */
public class CircleCropFilter extends BaseFilter {

    public CircleCropFilter() {
        super(new CircleCropShader(), ""
                + "uniform vec2 center;\n"
                + "uniform vec3 backColor;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float d = length((p - center) * vec2(ratio, 1.0)) / length(vec2(ratio, 1.0));\n"
                + "    float r = abs(1.0 - 2.0 * progress) * 1.01;\n"
                + "    if (d > r) {\n"
                + "        return vec4(backColor, 1.0);\n"
                + "    }\n"
                + "    return progress < 0.5 ? fromColor(p) : toColor(p);\n"
                + "}\n");
    }
}
