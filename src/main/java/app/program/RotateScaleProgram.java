/*
 * Gives BaseFilter a GLSL blend() that spins the picture around a centre while it shrinks and
 * grows back, changing frames between progress 0.4 and 0.6.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.RotateScaleShader;

/**
 * The picture turns rotations times around center, shrinking to a scale-th half way, over
 * backColor.
 */
public class RotateScaleProgram extends BaseFilter {

    public RotateScaleProgram() {
        // Multiplying by ratio keeps the turn circular on frames that are not square. With scale 2
        // at progress 0.5, z is 2 and the picture shows at half size. Pixels that map outside it
        // take backColor.
        super(new RotateScaleShader(), ""
                + "uniform vec2 center;\n"
                + "uniform float rotations;\n"
                + "uniform float scale;\n"
                + "uniform vec4 backColor;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float z = 1.0 + (scale - 1.0) * sin(progress * PI);\n"
                + "    vec2 c = rotate((p - center) * vec2(ratio, 1.0), rotations * TAU * progress) * z;\n"
                + "    vec2 q = c / vec2(ratio, 1.0) + center;\n"
                + "    return inside(q) ? mixAt(q, smoothstep(0.4, 0.6, progress)) : backColor;\n"
                + "}\n");
    }
}
