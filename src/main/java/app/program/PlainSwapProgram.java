/*
 * Gives BaseFilter a BaseShader and a blend() that shows the old frame below progress 0.5 and the
 * new frame from 0.5 on, with no mixing.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.BaseShader;

/**
 * A plain cut half way.
 */
public class PlainSwapProgram extends BaseFilter {

    public PlainSwapProgram() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    return progress < 0.5 ? fromColor(p) : toColor(p);\n"
                + "}\n");
    }
}
