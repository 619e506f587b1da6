/*
 * Builds a circle reveal: CircleRevealShader and a GLSL blend(p) go to BaseFilter.
 */
package app.filter;

import app.shader.CircleRevealShader;

/**
 * A circle grows from center to show the new picture, its rim color, smoothness wide.
 */
public class CircleRevealFilter extends BaseFilter {

    public CircleRevealFilter() {
        // d is the aspect-correct distance from center divided by the diagonal length, so it is at
        // most 1. r grows to 1+2*smoothness so the rim band has passed every pixel by progress 1;
        // with smoothness 0.1, r reaches 1.2.
        super(new CircleRevealShader(), ""
                + "uniform float smoothness;\n"
                + "uniform vec2 center;\n"
                + "uniform vec3 color;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float d = length((p - center) * vec2(ratio, 1.0)) / length(vec2(ratio, 1.0));\n"
                + "    float r = progress * (1.0 + 2.0 * smoothness);\n"
                + "    if (d < r - smoothness) {\n"
                + "        return toColor(p);\n"
                + "    }\n"
                + "    return d < r ? vec4(color, 1.0) : fromColor(p);\n"
                + "}\n");
    }
}
