package app.filter;

import app.shader.BaseShader;

/**
 * Four turning blades sweep round and show the new picture.
 */
public class PinwheelFilter extends BaseFilter {

    public PinwheelFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 c = p - 0.5;\n"
                + "    float u = fract(atan(c.y, c.x) / TAU * 4.0 + progress);\n"
                + "    return u < progress ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
