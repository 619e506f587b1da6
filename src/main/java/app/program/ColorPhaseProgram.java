/*
 * Gives BaseFilter a ColorPhaseShader and a GLSL blend() that fades the old frame to a solid
 * color, holds that color, then fades into the new frame.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.ColorPhaseShader;

/**
 * Fades out to color, holds it for the colorPhase share of the time, then fades in.
 */
public class ColorPhaseProgram extends BaseFilter {

    public ColorPhaseProgram() {
        // Each fade takes a = (1 - colorPhase) / 2 of the time. With colorPhase 0.2, a is 0.4:
        // progress 0.2 is half way to the color, 0.4 to 0.6 shows only the color, and 0.8 is half
        // way into the new frame.
        super(new ColorPhaseShader(), ""
                + "uniform float colorPhase;\n"
                + "uniform vec3 color;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec4 c = vec4(color, 1.0);\n"
                + "    float a = (1.0 - colorPhase) * 0.5;\n"
                + "    if (progress < a) {\n"
                + "        return mix(fromColor(p), c, progress / a);\n"
                + "    }\n"
                + "    if (progress > 1.0 - a) {\n"
                + "        return mix(c, toColor(p), (progress - 1.0 + a) / a);\n"
                + "    }\n"
                + "    return c;\n"
                + "}\n");
    }
}
