package app.program;

import app.filter.BaseFilter;
import app.shader.DirectionalSlideShader;

/**
 * The new picture slides in over the old one, coming from direction.
 */
public class DirectionalSlideProgram extends BaseFilter {

    public DirectionalSlideProgram() {
        super(new DirectionalSlideShader(), ""
                + "uniform vec2 direction;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 q = p - direction * (1.0 - progress);\n"
                + "    return inside(q) ? toColor(q) : fromColor(p);\n"
                + "}\n");
    }
}
