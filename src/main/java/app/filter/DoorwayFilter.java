package app.filter;

import app.shader.DoorwayShader;

/**
 * With opening 1 the old picture parts like two doors over the new one, which comes forward;
 * otherwise the new picture closes in as doors over the old. smoothness darkens the doors as they
 * move.
 */
public class DoorwayFilter extends BaseFilter {

    public DoorwayFilter() {
        super(new DoorwayShader(), ""
                + "uniform float smoothness;\n"
                + "uniform int opening;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    bool open = opening == 1;\n"
                + "    float t = open ? progress : 1.0 - progress;\n"
                + "    float w = 0.5 * (1.0 - t);\n"
                + "    float shade = 1.0 - smoothness * t;\n"
                + "    if (p.x < w) {\n"
                + "        vec2 q = vec2(p.x + 0.5 - w, p.y);\n"
                + "        return (open ? fromColor(q) : toColor(q)) * shade;\n"
                + "    }\n"
                + "    if (p.x > 1.0 - w) {\n"
                + "        vec2 q = vec2(p.x - 0.5 + w, p.y);\n"
                + "        return (open ? fromColor(q) : toColor(q)) * shade;\n"
                + "    }\n"
                + "    vec2 behind = 0.5 + (p - 0.5) * (1.0 - 0.2 * (1.0 - t));\n"
                + "    return open ? toColor(behind) : fromColor(behind);\n"
                + "}\n");
    }
}
