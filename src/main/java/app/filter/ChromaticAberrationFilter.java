package app.filter;

import app.shader.ChromaticAberrationShader;

/**
 * The colour channels drift apart from the centre (colorSeparation) and back while one picture
 * fades into the other.
 */
public class ChromaticAberrationFilter extends BaseFilter {

    public ChromaticAberrationFilter() {
        super(new ChromaticAberrationShader(), ""
                + "uniform float colorSeparation;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 o = (p - 0.5) * colorSeparation * sin(progress * PI);\n"
                + "    return vec4(mixAt(p + o, progress).r, mixAt(p, progress).g, mixAt(p - o, progress).b, 1.0);\n"
                + "}\n");
    }
}
