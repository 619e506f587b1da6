/*
 * Builds a sliding mirror transition: MirrorShader and a GLSL blend(p) go to BaseFilter. The two
 * pictures lie side by side in a strip two wide that blend scales, raises and slides.
 */
package app.filter;

import app.shader.MirrorShader;

/**
 * The pictures step back (depth), slide past on a floor that rises by perspective and mirror on
 * it by reflection.
 */
public class MirrorFilter extends BaseFilter {

    public MirrorFilter() {
        // At progress 0.5 with depth 3, s is 1/1.5, so the strip shows at two thirds size. Points
        // below the raised floor h are folded up by abs and dimmed by reflection and by height.
        // Anything outside the strip is black.
        super(new MirrorShader(), ""
                + "uniform float reflection;\n"
                + "uniform float perspective;\n"
                + "uniform float depth;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float t = sin(progress * PI);\n"
                + "    float s = 1.0 / (1.0 + (depth - 1.0) * 0.25 * t);\n"
                + "    float h = perspective * t;\n"
                + "    vec2 q = vec2((p.x - 0.5) / s + 0.5 + progress, (p.y - h) / s);\n"
                + "    bool mirrored = q.y < 0.0;\n"
                + "    q.y = abs(q.y);\n"
                + "    if (q.y > 1.0 || q.x < 0.0 || q.x > 2.0) {\n"
                + "        return vec4(0.0, 0.0, 0.0, 1.0);\n"
                + "    }\n"
                + "    vec4 c = q.x < 1.0 ? fromColor(q) : toColor(vec2(q.x - 1.0, q.y));\n"
                + "    return mirrored ? vec4(c.rgb * reflection * (1.0 - q.y), 1.0) : c;\n"
                + "}\n");
    }
}
