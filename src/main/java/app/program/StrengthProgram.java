package app.program;

import app.filter.BaseFilter;
import app.shader.StrengthShader;

/**
 * A zoom blur out of the centre, as strong as strength half way, over which the pictures change.
 */
public class StrengthProgram extends BaseFilter {

    public StrengthProgram() {
        super(new StrengthShader(), ""
                + "uniform float strength;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float s = strength * sin(progress * PI);\n"
                + "    float m = smoothstep(0.4, 0.6, progress);\n"
                + "    vec4 sum = vec4(0.0);\n"
                + "    for (int i = 0; i < 8; i++) {\n"
                + "        sum += mixAt(p - (p - 0.5) * s * float(i) / 16.0, m);\n"
                + "    }\n"
                + "    return sum / 8.0;\n"
                + "}\n");
    }
}
