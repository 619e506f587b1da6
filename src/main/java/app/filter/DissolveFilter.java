package app.filter;

import app.shader.BaseShader;

/**
 * The pixels change over one at a time, in random order.
 */
public class DissolveFilter extends BaseFilter {

    public DissolveFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    return rand(gl_FragCoord.xy) < progress ? toColor(p) : fromColor(p);\n"
                + "}\n");
    }
}
