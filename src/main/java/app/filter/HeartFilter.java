package app.filter;

import app.shader.HeartShader;

/**
 * A heart grows from the centre, size setting its pace, and shows the new picture.
 */
public class HeartFilter extends BaseFilter {

    public HeartFilter() {
        super(new HeartShader(), ""
                + "uniform float size;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float k = max(10.0 * size * progress, 0.0001);\n"
                + "    vec2 c = (p - 0.5) * vec2(ratio, 1.0) / k;\n"
                + "    float r = c.x * c.x + c.y * c.y - 1.0;\n"
                + "    return r * r * r - c.x * c.x * c.y * c.y * c.y <= 0.0 ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
