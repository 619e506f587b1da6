/*
 * Builds a hexagon pixelation: HexagonalShader and a GLSL source go to BaseFilter. blend snaps
 * progress to steps levels, and hexCentre replaces each point by the nearer centre of two offset
 * rectangular grids, which together form a hexagon grid.
 */
package app.filter;

import app.shader.HexagonalShader;

/**
 * The picture breaks into hexagons, horizontalHexagons across at their largest, in steps steps.
 */
public class HexagonalFilter extends BaseFilter {

    public HexagonalFilter() {
        // With steps 4, progress 0.3 snaps to t 0.25. The cells are fewest and largest when
        // sin(t*PI) is 1. Near t 0 and 1 the amount falls under 0.001 and the raw point is
        // sampled.
        super(new HexagonalShader(), ""
                + "uniform int steps;\n"
                + "uniform float horizontalHexagons;\n"
                + "vec2 hexCentre(vec2 q, float across) {\n"
                + "    vec2 s = vec2(1.0, 1.7320508) / across;\n"
                + "    vec2 a = (floor(q / s) + 0.5) * s;\n"
                + "    vec2 b = (floor((q - s * 0.5) / s) + 0.5) * s + s * 0.5;\n"
                + "    return length(q - a) < length(q - b) ? a : b;\n"
                + "}\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float n = float(steps);\n"
                + "    float t = floor(progress * n + 0.5) / n;\n"
                + "    float amount = sin(t * PI);\n"
                + "    if (amount < 0.001) {\n"
                + "        return mixAt(p, t);\n"
                + "    }\n"
                + "    vec2 k = vec2(ratio, 1.0);\n"
                + "    vec2 q = hexCentre(p * k, horizontalHexagons / (ratio * amount)) / k;\n"
                + "    return mixAt(q, t);\n"
                + "}\n");
    }
}
