package app.program;

import app.filter.BaseFilter;
import app.shader.SegmentsShader;

/**
 * The old picture splits into segments bands that slide out left and right in turn.
 */
public class SegmentsProgram extends BaseFilter {

    public SegmentsProgram() {
        super(new SegmentsShader(), ""
                + "uniform int segments;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float n = float(segments);\n"
                + "    float k = floor(p.y * n);\n"
                + "    float dir = mod(k, 2.0) < 1.0 ? 1.0 : -1.0;\n"
                + "    float t = clamp(progress * 1.5 - k / n * 0.5, 0.0, 1.0);\n"
                + "    float x = p.x + dir * t;\n"
                + "    return (x >= 0.0 && x <= 1.0) ? fromColor(vec2(x, p.y)) : toColor(p);\n"
                + "}\n");
    }
}
