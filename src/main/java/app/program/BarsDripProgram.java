package app.program;

import app.filter.BaseFilter;
import app.shader.BarsDripShader;

/**
 * The old picture runs down in bars vertical bars, each at its own pace (amplitude, dripScale),
 * with a wobble (noise, frequency).
 */
public class BarsDripProgram extends BaseFilter {

    public BarsDripProgram() {
        super(new BarsDripShader(), ""
                + "uniform int bars;\n"
                + "uniform float amplitude;\n"
                + "uniform float noise;\n"
                + "uniform float frequency;\n"
                + "uniform float dripScale;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float n = float(bars);\n"
                + "    float col = floor(p.x * n);\n"
                + "    float wobble = noise * sin(p.x * n * frequency * TAU);\n"
                + "    float fall = progress * (1.0 + noise + amplitude * dripScale * rand(vec2(col, 5.0))) + wobble * progress;\n"
                + "    float y = p.y + fall;\n"
                + "    return y > 1.0 ? toColor(p) : fromColor(vec2(p.x, y));\n"
                + "}\n");
    }
}
