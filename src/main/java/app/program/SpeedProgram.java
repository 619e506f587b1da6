package app.program;

import app.filter.BaseFilter;
import app.shader.SpeedShader;

/**
 * The old picture rushes out to the left and the new one in, smeared by their speed.
 */
public class SpeedProgram extends BaseFilter {

    public SpeedProgram() {
        super(new SpeedShader(), ""
                + "uniform float speed;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float e = progress * progress * (3.0 - 2.0 * progress);\n"
                + "    float v = speed * 0.05 * sin(progress * PI);\n"
                + "    vec4 sum = vec4(0.0);\n"
                + "    for (int i = 0; i < 10; i++) {\n"
                + "        float x = p.x + e + v * float(i) / 10.0;\n"
                + "        sum += x < 1.0 ? fromColor(vec2(x, p.y)) : toColor(vec2(x - 1.0, p.y));\n"
                + "    }\n"
                + "    return sum / 10.0;\n"
                + "}\n");
    }
}
