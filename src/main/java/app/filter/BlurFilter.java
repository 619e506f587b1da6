package app.filter;

import app.shader.BaseShader;

/**
 * Both pictures go out of focus half way while one fades into the other.
 */
public class BlurFilter extends BaseFilter {

    public BlurFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    float r = 0.012 * sin(progress * PI);\n"
                + "    vec4 sum = vec4(0.0);\n"
                + "    for (int i = -2; i <= 2; i++) {\n"
                + "        for (int j = -2; j <= 2; j++) {\n"
                + "            sum += mixAt(p + vec2(float(i), float(j)) * r, progress);\n"
                + "        }\n"
                + "    }\n"
                + "    return sum / 25.0;\n"
                + "}\n");
    }
}
