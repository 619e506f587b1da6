package app.filter;

import app.shader.WindShader;

/**
 * A ragged front blows across from the left, each row a gust of its own; the colours split along
 * the front.
 */
public class WindFilter extends BaseFilter {

    public WindFilter() {
        super(new WindShader(), ""
                + "uniform float amplitude;\n"
                + "uniform float waves;\n"
                + "uniform float colorSeparation;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float row = floor(p.y * waves);\n"
                + "    float gust = 0.5 + 0.5 * sin(p.y * waves + rand(vec2(row, 3.0)) * TAU);\n"
                + "    float front = progress * (1.08 + 0.2 * amplitude) - 0.04 - 0.2 * amplitude * gust;\n"
                + "    float m = smoothstep(-0.04, 0.04, front - p.x);\n"
                + "    vec2 shift = vec2(colorSeparation * 0.1 * m * (1.0 - m), 0.0);\n"
                + "    vec4 next = vec4(toColor(p + shift).r, toColor(p).g, toColor(p - shift).b, 1.0);\n"
                + "    return mix(fromColor(p), next, m);\n"
                + "}\n");
    }
}
