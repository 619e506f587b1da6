/*
 * Gives BaseFilter a GLSL blend() that reveals the new frame through seeded value noise, so each
 * pixel changes over when progress passes its noise level.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.NoiseScaleShader;

/**
 * The new picture shows through a cloudy noise (scale cells across, drawn from seed), each edge
 * smoothness wide.
 */
public class NoiseScaleProgram extends BaseFilter {

    public NoiseScaleProgram() {
        // hash puts each grid corner at a value in [0, 1) that depends on seed, and cloud blends
        // the four corners with a smoothed curve. The threshold runs from -smoothness to 1 +
        // smoothness. Because of that, progress 0 keeps every pixel old and progress 1 makes every
        // pixel new, whatever the noise is. For example, with smoothness 0.1 and progress 0.5, a
        // pixel with noise 0.5 is half changed.
        super(new NoiseScaleShader(), ""
                + "uniform float scale;\n"
                + "uniform float smoothness;\n"
                + "uniform float seed;\n"
                + "float hash(vec2 v) {\n"
                + "    return fract(sin(dot(v, vec2(seed, 71.77))) * 31871.37);\n"
                + "}\n"
                + "float cloud(vec2 q) {\n"
                + "    vec2 i = floor(q);\n"
                + "    vec2 f = fract(q);\n"
                + "    f = f * f * (3.0 - 2.0 * f);\n"
                + "    return mix(mix(hash(i), hash(i + vec2(1.0, 0.0)), f.x), mix(hash(i + vec2(0.0, 1.0)), hash(i + vec2(1.0, 1.0)), f.x), f.y);\n"
                + "}\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float n = cloud(p * scale * vec2(ratio, 1.0));\n"
                + "    float m = smoothstep(n - smoothness, n + smoothness, progress * (1.0 + 2.0 * smoothness) - smoothness);\n"
                + "    return mixAt(p, m);\n"
                + "}\n");
    }
}
