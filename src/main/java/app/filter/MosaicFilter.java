package app.filter;

import app.shader.MosaicShader;

/**
 * The picture breaks into tiles up to size of the frame, zoomed in by zoom percent half way, the
 * colours split by colorSeparation of a tile.
 */
public class MosaicFilter extends BaseFilter {

    public MosaicFilter() {
        super(new MosaicShader(), ""
                + "uniform float size;\n"
                + "uniform float zoom;\n"
                + "uniform float colorSeparation;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float t = sin(progress * PI);\n"
                + "    float cell = max(size * t, 0.0005);\n"
                + "    vec2 c = 0.5 + (p - 0.5) / (1.0 + t * zoom / 100.0);\n"
                + "    vec2 q = (floor(c / cell) + 0.5) * cell;\n"
                + "    vec2 o = vec2(colorSeparation * cell, 0.0);\n"
                + "    float m = smoothstep(0.45, 0.55, progress);\n"
                + "    return vec4(mixAt(q + o, m).r, mixAt(q, m).g, mixAt(q - o, m).b, 1.0);\n"
                + "}\n");
    }
}
