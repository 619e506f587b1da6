package app.filter;

import app.shader.BaseShader;

/**
 * A diagonal wipe from the bottom left corner.
 */
public class SwipeFilter extends BaseFilter {

    public SwipeFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    return (p.x + p.y) * 0.5 < progress ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
