/*
 * Gives BaseFilter a GLSL blend() that turns the frame over like a card, with the old frame on its
 * front and the new one on its back. It can also draw a dimmed mirror image below the card on a
 * black background.
 */
package app.program;

import app.filter.BaseFilter;
import app.shader.PerspectiveFlipShader;

/**
 * The picture turns over like a card with the new picture on its back: persp bends it, unzoom
 * moves it away half way, floating lifts it, and the floor mirrors it by reflection.
 */
public class PerspectiveFlipProgram extends BaseFilter {

    public PerspectiveFlipProgram() {
        // card returns vec4(-1.0) to mean no hit, and blend checks that with col.a >= 0.0. The
        // sign of cos(ang) picks the face: the old frame is shown up to progress 0.5 and the new
        // one after it. The second card call mirrors the coordinate about the card's lower edge,
        // at -shrink / 2, and the result is scaled by reflection. At progress 0.5 the card is
        // edge-on, so w is below 0.001, both calls miss, and the frame is black.
        super(new PerspectiveFlipShader(), ""
                + "uniform float persp;\n"
                + "uniform float unzoom;\n"
                + "uniform float reflection;\n"
                + "uniform float floating;\n"
                + "vec4 card(vec2 c, float ang) {\n"
                + "    float shrink = 1.0 - unzoom * sin(ang);\n"
                + "    float w = abs(cos(ang)) * shrink;\n"
                + "    if (w < 0.001) {\n"
                + "        return vec4(-1.0);\n"
                + "    }\n"
                + "    float x = c.x / w;\n"
                + "    float side = cos(ang) > 0.0 ? 1.0 : -1.0;\n"
                + "    float y = c.y / (shrink * (1.0 + persp * 0.5 * sin(ang) * x * side));\n"
                + "    vec2 q = vec2(x, y) + 0.5;\n"
                + "    if (!inside(q)) {\n"
                + "        return vec4(-1.0);\n"
                + "    }\n"
                + "    return side > 0.0 ? fromColor(q) : toColor(q);\n"
                + "}\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float ang = progress * PI;\n"
                + "    float lift = floating * 0.02 * sin(ang);\n"
                + "    vec2 c = vec2(p.x - 0.5, p.y - 0.5 - lift);\n"
                + "    vec4 col = card(c, ang);\n"
                + "    if (col.a >= 0.0) {\n"
                + "        return col;\n"
                + "    }\n"
                + "    float shrink = 1.0 - unzoom * sin(ang);\n"
                + "    vec4 mirrored = card(vec2(c.x, -shrink - c.y), ang);\n"
                + "    if (mirrored.a >= 0.0) {\n"
                + "        return vec4(mirrored.rgb * reflection, 1.0);\n"
                + "    }\n"
                + "    return vec4(0.0, 0.0, 0.0, 1.0);\n"
                + "}\n");
    }
}
