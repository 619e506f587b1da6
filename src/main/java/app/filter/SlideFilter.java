package app.filter;

import app.shader.BaseShader;

/**
 * The new picture pushes the old one out to the left.
 */
public class SlideFilter extends BaseFilter {

    public SlideFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    float x = p.x + progress;\n"
                + "    return x < 1.0 ? fromColor(vec2(x, p.y)) : toColor(vec2(x - 1.0, p.y));\n"
                + "}\n");
    }
}
