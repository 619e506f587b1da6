/*
 * Builds a glow cross-fade: BloomShader and a GLSL blend(p) go to BaseFilter. blend samples the
 * mixed picture at p and in a cross of rings around it, and adds the part of their average
 * brighter than 0.4.
 */
package app.filter;

import app.shader.BloomShader;

/**
 * The bright parts glow (intensity, over passes rings of samples) while one picture fades into
 * the other.
 */
public class BloomFilter extends BaseFilter {

    public BloomFilter() {
        // The weight m stays 0 until progress 0.3 and reaches 1 at 0.7. Ring i sits i*0.004 away,
        // and the loop bound caps passes at 16; passes 3 averages 12 samples. The glow peaks at
        // progress 0.5 through sin, and the result is clamped to 0..1 with alpha 1.
        super(new BloomShader(), ""
                + "uniform float intensity;\n"
                + "uniform int passes;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float m = smoothstep(0.3, 0.7, progress);\n"
                + "    vec4 base = mixAt(p, m);\n"
                + "    vec4 glow = vec4(0.0);\n"
                + "    float count = 0.0;\n"
                + "    for (int i = 1; i <= 16; i++) {\n"
                + "        if (i > passes) {\n"
                + "            break;\n"
                + "        }\n"
                + "        float r = float(i) * 0.004;\n"
                + "        glow += mixAt(p + vec2(r, 0.0), m) + mixAt(p - vec2(r, 0.0), m) + mixAt(p + vec2(0.0, r), m) + mixAt(p - vec2(0.0, r), m);\n"
                + "        count += 4.0;\n"
                + "    }\n"
                + "    if (count > 0.0) {\n"
                + "        glow /= count;\n"
                + "    }\n"
                + "    vec4 bright = max(glow - vec4(0.4), 0.0) * 2.0;\n"
                + "    return vec4(clamp(base.rgb + bright.rgb * intensity * 10.0 * sin(progress * PI), 0.0, 1.0), 1.0);\n"
                + "}\n");
    }
}
