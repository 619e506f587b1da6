package app.program;

import app.filter.BaseFilter;
import app.shader.AmplitudeSpeedShader;

/**
 * Ripples run out from the centre (amplitude in ten-thousandths of the frame per unit, speed
 * their pace) while one picture fades into the other.
 */
public class AmplitudeSpeedProgram extends BaseFilter {

    public AmplitudeSpeedProgram() {
        super(new AmplitudeSpeedShader(), ""
                + "uniform float amplitude;\n"
                + "uniform float speed;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 c = p - 0.5;\n"
                + "    float d = length(c);\n"
                + "    float wave = sin(d * 30.0 - progress * speed);\n"
                + "    vec2 q = p + c / max(d, 0.0001) * wave * amplitude * 0.0003 * sin(progress * PI);\n"
                + "    return mixAt(q, progress);\n"
                + "}\n");
    }
}
