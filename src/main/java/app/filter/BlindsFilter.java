/*
 * Builds a tiled flip transition: the constructor hands a BlindsShader and a GLSL blend(p)
 * function to BaseFilter, and blend decides each pixel from its tile, that tile's random delay and
 * progress.
 */
package app.filter;

import app.shader.BlindsShader;

/**
 * The picture is cut into size tiles that turn like slats, each a little late at random
 * (randomness), showing their edge for pause of the time; dividerWidth of bgcolor between them.
 */
public class BlindsFilter extends BaseFilter {

    public BlindsFilter() {
        // Worked numbers for blend: with pause 0.2, turn is 0.4, so a tile's width w falls from 1
        // to 0 over t 0 to 0.4 and stays 0 until t 0.6, edge on with bgcolor around it. It then
        // grows back to 1 showing toColor. The dividers are widest at progress 0.5. randomness
        // must stay below 1 or the delay division has no denominator.
        super(new BlindsShader(), ""
                + "uniform ivec2 size;\n"
                + "uniform float pause;\n"
                + "uniform float dividerWidth;\n"
                + "uniform float randomness;\n"
                + "uniform vec4 bgcolor;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 n = vec2(size);\n"
                + "    vec2 cell = floor(p * n);\n"
                + "    vec2 local = fract(p * n);\n"
                + "    float dw = dividerWidth * 0.5 * sin(progress * PI);\n"
                + "    if (min(min(local.x, 1.0 - local.x), min(local.y, 1.0 - local.y)) < dw) {\n"
                + "        return bgcolor;\n"
                + "    }\n"
                + "    float t = clamp((progress - rand(cell) * randomness) / (1.0 - randomness), 0.0, 1.0);\n"
                + "    float turn = 0.5 - pause * 0.5;\n"
                + "    float w = t < 0.5 ? cos(clamp(t / turn, 0.0, 1.0) * PI * 0.5) : sin(clamp((t - 0.5 - pause * 0.5) / turn, 0.0, 1.0) * PI * 0.5);\n"
                + "    float x = (local.x - 0.5) / max(w, 0.0001) + 0.5;\n"
                + "    if (x < 0.0 || x > 1.0) {\n"
                + "        return bgcolor;\n"
                + "    }\n"
                + "    vec2 q = (cell + vec2(x, local.y)) / n;\n"
                + "    return t < 0.5 ? fromColor(q) : toColor(q);\n"
                + "}\n");
    }
}
