/*
 * Builds a burn transition: BaseShader and a GLSL source go to BaseFilter, where blend uses the
 * value-noise helper blotch at two scales to decide whether each pixel has burnt through.
 */
package app.filter;

import app.shader.BaseShader;

/**
 * The old picture burns away in blotches with a glowing rim.
 */
public class BurnFilter extends BaseFilter {

    public BurnFilter() {
        // Noise n is 0.6 coarse plus 0.4 fine, so it stays within 0..1. The front progress*1.2-0.1
        // runs from -0.1 to 1.1, so every pixel is unburnt at 0 and burnt at 1. Pixels within 0.08
        // above the front blend from orange at the front to the darkened old picture.
        super(new BaseShader(), ""
                + "float blotch(vec2 q) {\n"
                + "    vec2 i = floor(q);\n"
                + "    vec2 f = fract(q);\n"
                + "    f = f * f * (3.0 - 2.0 * f);\n"
                + "    return mix(mix(rand(i), rand(i + vec2(1.0, 0.0)), f.x), mix(rand(i + vec2(0.0, 1.0)), rand(i + vec2(1.0, 1.0)), f.x), f.y);\n"
                + "}\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float n = 0.6 * blotch(p * vec2(ratio, 1.0) * 6.0) + 0.4 * blotch(p * vec2(ratio, 1.0) * 20.0);\n"
                + "    float d = n - (progress * 1.2 - 0.1);\n"
                + "    if (d < 0.0) {\n"
                + "        return toColor(p);\n"
                + "    }\n"
                + "    vec4 c = fromColor(p);\n"
                + "    return d < 0.08 ? mix(vec4(1.0, 0.45, 0.05, 1.0), c * 0.4, d / 0.08) : c;\n"
                + "}\n");
    }
}
