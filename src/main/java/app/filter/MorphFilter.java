package app.filter;

import app.shader.BaseShader;

/**
 * Each picture drifts by the colour difference between the two while one fades into the other.
 */
public class MorphFilter extends BaseFilter {

    public MorphFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 off = (toColor(p).rg - fromColor(p).rg) * 0.1;\n"
                + "    return mix(fromColor(p + off * progress), toColor(p - off * (1.0 - progress)), progress);\n"
                + "}\n");
    }
}
