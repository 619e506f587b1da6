package app.filter;

import app.shader.ColorPhaseShader;

/**
 * Each colour channel changes over on its own: channel c between fromStep[c] and toStep[c] of the
 * progress.
 */
public class ColorPhaseFilter extends BaseFilter {

    public ColorPhaseFilter() {
        super(new ColorPhaseShader(), ""
                + "uniform vec4 fromStep;\n"
                + "uniform vec4 toStep;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    return mix(fromColor(p), toColor(p), smoothstep(fromStep, toStep, vec4(progress)));\n"
                + "}\n");
    }
}
