package app.filter;

import app.shader.GlitchShader;

/**
 * Bands of the picture jump sideways and the colours split, as strong as intensity half way, and
 * the picture changes in the middle.
 */
public class GlitchFilter extends BaseFilter {

    public GlitchFilter() {
        super(new GlitchShader(), ""
                + "uniform float intensity;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float amount = intensity * sin(progress * PI);\n"
                + "    float jitter = (rand(vec2(floor(p.y * 24.0), floor(progress * 20.0))) - 0.5) * amount;\n"
                + "    vec2 q = vec2(p.x + jitter, p.y);\n"
                + "    vec2 o = vec2(amount * 0.05, 0.0);\n"
                + "    float m = progress < 0.5 ? 0.0 : 1.0;\n"
                + "    return vec4(mixAt(q + o, m).r, mixAt(q, m).g, mixAt(q - o, m).b, 1.0);\n"
                + "}\n");
    }
}
