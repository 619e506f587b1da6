/*
 * Builds a cube turn: BaseShader and a GLSL blend(p) go to BaseFilter.
 */
package app.filter;

import app.shader.BaseShader;

/**
 * The pictures are two faces of a cube that turns a quarter to the left.
 */
public class CubeFilter extends BaseFilter {

    public CubeFilter() {
        // The seam wo=cos(a)/(cos(a)+sin(a)) moves from 1 to 0 and is 0.5 at progress 0.5. Each
        // face is stretched across its own width. bend peaks at 0.3 half way and shrinks each face
        // vertically toward its outer edge, leaving black above and below.
        super(new BaseShader(), ""
                + "vec4 blend(vec2 p) {\n"
                + "    float a = progress * PI * 0.5;\n"
                + "    float wo = cos(a) / (cos(a) + sin(a));\n"
                + "    float bend = 0.3 * sin(2.0 * a);\n"
                + "    if (p.x < wo) {\n"
                + "        float u = p.x / wo;\n"
                + "        float y = 0.5 + (p.y - 0.5) / (1.0 - bend * (1.0 - u));\n"
                + "        return (y >= 0.0 && y <= 1.0) ? fromColor(vec2(u, y)) : vec4(0.0, 0.0, 0.0, 1.0);\n"
                + "    }\n"
                + "    float u = (p.x - wo) / (1.0 - wo);\n"
                + "    float y = 0.5 + (p.y - 0.5) / (1.0 - bend * u);\n"
                + "    return (y >= 0.0 && y <= 1.0) ? toColor(vec2(u, y)) : vec4(0.0, 0.0, 0.0, 1.0);\n"
                + "}\n");
    }
}
