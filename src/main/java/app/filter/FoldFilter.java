package app.filter;

import app.shader.BaseShader;

/**
 * The old picture is pressed against the right edge while the new one unfolds from the left.
 */
public class FoldFilter extends BaseFilter {

    public FoldFilter() {
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    if (p.x < progress) {\n"
                + "        return toColor(vec2(p.x / progress, p.y)) * (0.7 + 0.3 * progress);\n"
                + "    }\n"
                + "    return fromColor(vec2((p.x - progress) / (1.0 - progress), p.y)) * (1.0 - 0.3 * progress);\n"
                + "}\n");
    }
}
