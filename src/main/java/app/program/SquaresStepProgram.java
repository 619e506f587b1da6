package app.program;

import app.filter.BaseFilter;
import app.shader.SquaresStepShader;

/**
 * The picture turns to squares, squaresMin across and down at the coarsest, in step steps. (The
 * uniform step hides the built-in step(), which is not used.)
 */
public class SquaresStepProgram extends BaseFilter {

    public SquaresStepProgram() {
        super(new SquaresStepShader(), ""
                + "uniform int step;\n"
                + "uniform ivec2 squaresMin;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float n = float(step);\n"
                + "    float t = floor(progress * n + 0.5) / n;\n"
                + "    float d = min(t, 1.0 - t) * 2.0;\n"
                + "    if (d <= 0.0) {\n"
                + "        return mixAt(p, t);\n"
                + "    }\n"
                + "    vec2 cells = vec2(squaresMin) / d;\n"
                + "    return mixAt((floor(p * cells) + 0.5) / cells, t);\n"
                + "}\n");
    }
}
