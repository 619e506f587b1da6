package app.filter;

import app.shader.BaseShader;

/**
 * The pictures waver in a bright haze while one fades into the other.
 */
public class DreamyFilter extends BaseFilter {

    public DreamyFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    float s = sin(progress * PI);\n"
                + "    vec2 q = p + vec2(sin(p.y * 12.0 + progress * 6.0), cos(p.x * 12.0 + progress * 6.0)) * 0.015 * s;\n"
                + "    return mix(mixAt(q, progress), vec4(1.0), 0.25 * s);\n"
                + "}\n");
    }
}
