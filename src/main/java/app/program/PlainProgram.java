/*
 * Gives BaseFilter a BaseShader and a blend() that weights the new frame by progress at every
 * pixel alike.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.BaseShader;

/**
 * A plain cross-fade.
 */
public class PlainProgram extends BaseFilter {

    public PlainProgram() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    return mixAt(p, progress);\n"
                + "}\n");
    }
}
