/*
 * Gives BaseFilter a GLSL blend() in which the new frame grows forward while the old one shrinks
 * back. Both stand on a floor line, and a dimmed mirror image lies below each of them.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.ReflectionDepthShader;

/**
 * The old picture moves back into depth and the new one comes forward, both standing on a mirror
 * floor (perspective sets its height, reflection its strength).
 */
public class ReflectionDepthProgram extends BaseFilter {

    public ReflectionDepthProgram() {
        // The floor sits at h, from 0.05 to 0.3 as perspective goes from 0 to 1. Mirrored rows
        // fade as q.y grows. The new frame is tried first and covers the old one; whatever neither
        // reaches is black. With depth 1 at progress 0, the new frame is drawn at half size and
        // the old at full size, and at progress 1 the two sizes are swapped.
        super(new ReflectionDepthShader(), ""
                + "uniform float reflection;\n"
                + "uniform float perspective;\n"
                + "uniform float depth;\n"
                + "vec4 standing(vec2 p, float s, bool next) {\n"
                + "    float h = 0.25 * perspective + 0.05;\n"
                + "    vec2 q = vec2(0.5 + (p.x - 0.5) / s, (p.y - h) / (s * (1.0 - h)));\n"
                + "    bool mirrored = q.y < 0.0;\n"
                + "    q.y = abs(q.y);\n"
                + "    if (!inside(q)) {\n"
                + "        return vec4(-1.0);\n"
                + "    }\n"
                + "    vec4 c = next ? toColor(q) : fromColor(q);\n"
                + "    return mirrored ? vec4(c.rgb * reflection * (1.0 - q.y), 1.0) : c;\n"
                + "}\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec4 near = standing(p, 1.0 / (1.0 + depth * (1.0 - progress)), true);\n"
                + "    if (near.a >= 0.0) {\n"
                + "        return near;\n"
                + "    }\n"
                + "    vec4 far = standing(p, 1.0 / (1.0 + depth * progress), false);\n"
                + "    return far.a >= 0.0 ? far : vec4(0.0, 0.0, 0.0, 1.0);\n"
                + "}\n");
    }
}
