package app.filter;

import app.shader.ShadowShader;

/**
 * The new picture drops from above and bounces on the floor; its shadow darkens the old picture
 * under it.
 */
public class ShadowFilter extends BaseFilter {

    public ShadowFilter() {
        super(new ShadowShader(), ""
                + "uniform float shadow_height;\n"
                + "uniform float bounces;\n"
                + "uniform vec4 shadow_colour;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float rest = 1.0 - progress;\n"
                + "    float lift = abs(cos(progress * PI * bounces)) * rest * rest;\n"
                + "    if (p.y >= lift) {\n"
                + "        return toColor(vec2(p.x, p.y - lift));\n"
                + "    }\n"
                + "    float shade = p.y < shadow_height ? shadow_colour.a * (1.0 - p.y / shadow_height) * (1.0 - lift) : 0.0;\n"
                + "    return vec4(mix(fromColor(p).rgb, shadow_colour.rgb, shade), 1.0);\n"
                + "}\n");
    }
}
