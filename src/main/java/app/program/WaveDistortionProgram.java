package app.program;

import app.filter.BaseFilter;
import app.shader.WaveDistortionShader;

/**
 * Both pictures ripple (a waves across, b their speed, amplitude in thousandths of the frame)
 * while one changes into the other over smoothness.
 */
public class WaveDistortionProgram extends BaseFilter {

    public WaveDistortionProgram() {
        super(new WaveDistortionShader(), ""
                + "uniform float a;\n"
                + "uniform float b;\n"
                + "uniform float amplitude;\n"
                + "uniform float smoothness;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float strength = sin(progress * PI) * amplitude / 1000.0;\n"
                + "    vec2 q = p + vec2(sin(p.y * a * TAU + progress * b * TAU), cos(p.x * a * TAU)) * strength;\n"
                + "    return mixAt(q, smoothstep(0.5 - smoothness, 0.5 + smoothness, progress));\n"
                + "}\n");
    }
}
