package app.program;

import app.filter.BaseFilter;
import app.shader.DirectionalShader;

/**
 * The new picture pushes the old one out along direction.
 */
public class DirectionalProgram extends BaseFilter {

    public DirectionalProgram() {
        super(new DirectionalShader(), ""
                + "uniform vec2 direction;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 q = p + progress * direction;\n"
                + "    return inside(q) ? fromColor(q) : toColor(fract(q));\n"
                + "}\n");
    }
}
