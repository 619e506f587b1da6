package app.program;

import app.filter.BaseFilter;
import app.shader.DotsShader;

/**
 * The new picture shows through dots, dots across, that grow from center outwards.
 */
public class DotsProgram extends BaseFilter {

    public DotsProgram() {
        super(new DotsShader(), ""
                + "uniform float dots;\n"
                + "uniform vec2 center;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float r = length(fract(p * vec2(ratio, 1.0) * dots) - 0.5);\n"
                + "    float d = distance(p, center) / 1.4143;\n"
                + "    return r <= clamp(progress * 2.0 - d, 0.0, 1.0) * 0.7072 ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
