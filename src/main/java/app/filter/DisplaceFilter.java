package app.filter;

import app.shader.DisplaceShader;

/**
 * Each picture is pushed about by the other's brightness, by up to strength.
 */
public class DisplaceFilter extends BaseFilter {

    public DisplaceFilter() {
        super(new DisplaceShader(), ""
                + "uniform float strength;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec2 a = p + vec2(luma(toColor(p)) - 0.5) * strength * progress;\n"
                + "    vec2 b = p - vec2(luma(fromColor(p)) - 0.5) * strength * (1.0 - progress);\n"
                + "    return mix(fromColor(a), toColor(b), progress);\n"
                + "}\n");
    }
}
