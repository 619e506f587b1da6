/*
 * Gives BaseFilter a GLSL blend() that opens a soft-edged circle of the new frame from the centre.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.SmoothnessShader;

/**
 * A soft circle opens from the centre, its edge smoothness wide.
 */
public class SmoothnessProgram extends BaseFilter {

    public SmoothnessProgram() {
        // Dividing by 0.7072 puts the corners at distance 1. With smoothness 0.2 at progress 0.5,
        // edge is 0.6, so distances under 0.4 show the new frame fully and distances past 0.6
        // still show the old one.
        super(new SmoothnessShader(), ""
                + "uniform float smoothness;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float d = distance(p, vec2(0.5)) / 0.7072;\n"
                + "    float edge = progress * (1.0 + smoothness);\n"
                + "    return mixAt(p, 1.0 - smoothstep(edge - smoothness, edge, d));\n"
                + "}\n");
    }
}
