/*
 * Gives BaseFilter a GLSL blend() that cuts the frame into tiles, each of which shrinks its square
 * of the old frame to show the new one. The tiles start one after another along a direction.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.SquaresDirectionShader;

/**
 * The old picture, cut into squares tiles, shrinks tile by tile along direction; smoothness
 * spreads the wave.
 */
public class SquaresDirectionProgram extends BaseFilter {

    public SquaresDirectionProgram() {
        // order places each tile centre between 0 and 1 along the direction, and smoothness delays
        // later tiles by up to that much. Because t is clamped, every tile is fully old at
        // progress 0 and fully new at progress 1. With smoothness 1 and progress 0.5, a tile with
        // order 0 is fully new, while a tile with order 1 has not begun.
        super(new SquaresDirectionShader(), ""
                + "uniform float smoothness;\n"
                + "uniform ivec2 squares;\n"
                + "uniform vec2 direction;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 n = vec2(squares);\n"
                + "    vec2 cell = floor(p * n);\n"
                + "    vec2 local = fract(p * n) - 0.5;\n"
                + "    vec2 d = normalize(direction);\n"
                + "    float order = dot((cell + 0.5) / n - 0.5, d) / (abs(d.x) + abs(d.y)) + 0.5;\n"
                + "    float t = clamp(progress * (1.0 + smoothness) - order * smoothness, 0.0, 1.0);\n"
                + "    return max(abs(local.x), abs(local.y)) < 0.5 * (1.0 - t) ? fromColor(p) : toColor(p);\n"
                + "}\n");
    }
}
