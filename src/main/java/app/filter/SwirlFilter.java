package app.filter;

import app.shader.SwirlShader;

/**
 * The picture twists around the centre, most at half way, while the next one fades in. radius is
 * the twist in radians, speed scales it.
 */
public class SwirlFilter extends BaseFilter {

    public SwirlFilter() {
        super(new SwirlShader(), ""
                + "uniform float radius;\n"
                + "uniform float speed;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 c = (p - 0.5) * vec2(ratio, 1.0);\n"
                + "    float twist = sin(progress * PI) * radius * speed * max(0.0, 0.8 - length(c));\n"
                + "    vec2 q = rotate(c, twist) / vec2(ratio, 1.0) + 0.5;\n"
                + "    return mixAt(q, smoothstep(0.3, 0.7, progress));\n"
                + "}\n");
    }
}
