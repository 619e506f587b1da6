package app.filter;

import app.shader.BowtieShader;

/**
 * A bow tie opens from the centre along the line towards (endx, endy) until it covers the frame.
 */
public class BowtieFilter extends BaseFilter {

    public BowtieFilter() {
        super(new BowtieShader(), ""
                + "uniform int endx;\n"
                + "uniform int endy;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 axis = normalize(vec2(float(endx), float(endy)));\n"
                + "    vec2 c = (p - 0.5) * vec2(ratio, 1.0);\n"
                + "    float along = abs(dot(c, axis));\n"
                + "    float across = abs(dot(c, vec2(-axis.y, axis.x)));\n"
                + "    float a = progress * PI * 0.5;\n"
                + "    return across * cos(a) <= along * sin(a) ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
