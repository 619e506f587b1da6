package app.filter;

import app.shader.WaveShader;

/**
 * The rows sway sideways (amplitude in thousandths of the frame, speed their pace) while one
 * picture fades into the other.
 */
public class WaveFilter extends BaseFilter {

    public WaveFilter() {
        super(new WaveShader(), ""
                + "uniform float amplitude;\n"
                + "uniform float speed;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float sway = sin(p.y * 20.0 + progress * speed) * amplitude * 0.001 * sin(progress * PI);\n"
                + "    return mixAt(vec2(p.x + sway, p.y), progress);\n"
                + "}\n");
    }
}
