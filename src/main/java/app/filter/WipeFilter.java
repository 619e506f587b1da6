package app.filter;

import app.shader.BaseShader;

/**
 * A hard wipe from left to right.
 */
public class WipeFilter extends BaseFilter {

    public WipeFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    return p.x < progress ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
