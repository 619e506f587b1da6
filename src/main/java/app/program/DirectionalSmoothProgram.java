/*
 * Gives BaseFilter a GLSL blend() that wipes from the old frame to the new along a direction, with
 * a soft edge.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.DirectionalSmoothShader;

/**
 * A soft wipe that travels along direction, its edge smoothness wide.
 */
public class DirectionalSmoothProgram extends BaseFilter {

    public DirectionalSmoothProgram() {
        // Dividing by |d.x| + |d.y| keeps along within 0 to 1 for both straight and diagonal
        // directions. For direction (1, 0), smoothness 0.2 and progress 0.5, edge is 0.6, so
        // pixels with x under 0.4 get weight 1 and those past 0.6 get weight 0.
        super(new DirectionalSmoothShader(), ""
                + "uniform float smoothness;\n"
                + "uniform vec2 direction;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 d = normalize(direction);\n"
                + "    float along = dot(p - 0.5, d) / (abs(d.x) + abs(d.y)) + 0.5;\n"
                + "    float edge = progress * (1.0 + smoothness);\n"
                + "    return mixAt(p, 1.0 - smoothstep(edge - smoothness, edge, along));\n"
                + "}\n");
    }
}
