package app.filter;

import app.shader.BaseShader;

/**
 * The picture folds into six mirrored turning wedges half way while one fades into the other.
 */
public class KaleidoscopeFilter extends BaseFilter {

    public KaleidoscopeFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    float s = sin(progress * PI);\n"
                + "    vec2 c = p - 0.5;\n"
                + "    float wedge = TAU / 6.0;\n"
                + "    float a = abs(mod(atan(c.y, c.x) + progress * 3.0, wedge) - wedge * 0.5);\n"
                + "    vec2 k = vec2(cos(a), sin(a)) * length(c) + 0.5;\n"
                + "    return mixAt(mix(p, k, s), progress);\n"
                + "}\n");
    }
}
