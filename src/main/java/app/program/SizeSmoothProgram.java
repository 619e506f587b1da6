package app.program;

import app.filter.BaseFilter;
import app.shader.SizeSmoothShader;

/**
 * The frame is cut into size squares that change over in random order, each over smoothness.
 */
public class SizeSmoothProgram extends BaseFilter {

    public SizeSmoothProgram() {
        super(new SizeSmoothShader(), ""
                + "uniform ivec2 size;\n"
                + "uniform float smoothness;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float r = rand(floor(p * vec2(size)));\n"
                + "    return mixAt(p, 1.0 - smoothstep(-smoothness, 0.0, r - progress * (1.0 + smoothness)));\n"
                + "}\n");
    }
}
