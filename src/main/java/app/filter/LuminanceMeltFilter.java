/*
 * Builds a luminance melt: LuminanceMeltShader and a GLSL blend(p) go to BaseFilter, which tests
 * each old pixel's luma against l_threshold and either cross-fades it or slides it.
 */
package app.filter;

import app.shader.LuminanceMeltShader;

/**
 * The pixels of the old picture darker than l_threshold (above 1: brighter) run down (direction
 * 0: up), the others fade.
 */
public class LuminanceMeltFilter extends BaseFilter {

    public LuminanceMeltFilter() {
        // A melting pixel samples the old picture shifted along y, and rand makes each of 200
        // columns run up to 1.5 times farther. Once the sample leaves the frame the new picture
        // shows. direction 1 adds to y; any other value subtracts.
        super(new LuminanceMeltShader(), ""
                + "uniform int above;\n"
                + "uniform int direction;\n"
                + "uniform float l_threshold;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec4 still = fromColor(p);\n"
                + "    float l = luma(still);\n"
                + "    bool melts = above == 1 ? l > l_threshold : l < l_threshold;\n"
                + "    if (!melts) {\n"
                + "        return mix(still, toColor(p), progress);\n"
                + "    }\n"
                + "    float dir = direction == 1 ? 1.0 : -1.0;\n"
                + "    float run = progress * (1.0 + 0.5 * rand(vec2(floor(p.x * 200.0), 7.0)));\n"
                + "    vec2 q = vec2(p.x, p.y + dir * run);\n"
                + "    return inside(q) ? fromColor(q) : toColor(p);\n"
                + "}\n");
    }
}
