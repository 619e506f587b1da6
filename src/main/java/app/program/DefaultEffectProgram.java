package app.program;

import app.filter.BaseFilter;
import app.shader.BaseShader;

/**
 * A cross-fade while the old picture moves a little closer.
 */
public class DefaultEffectProgram extends BaseFilter {

    public DefaultEffectProgram() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 q = 0.5 + (p - 0.5) / (1.0 + 0.2 * progress);\n"
                + "    return mix(fromColor(q), toColor(p), progress);\n"
                + "}\n");
    }
}
