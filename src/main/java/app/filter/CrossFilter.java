package app.filter;

import app.shader.BaseShader;

/**
 * A cross widens from the centre lines and shows the new picture.
 */
public class CrossFilter extends BaseFilter {

    public CrossFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 c = abs(p - 0.5);\n"
                + "    float w = progress * 0.5;\n"
                + "    return (c.x < w || c.y < w) ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
