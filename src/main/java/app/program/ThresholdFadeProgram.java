package app.program;

import app.filter.BaseFilter;
import app.shader.ThresholdFadeShader;

/**
 * Pixels change over one by one: the darkest ones near center first; threshold weighs the
 * distance against the brightness, fadeEdge softens each change.
 */
public class ThresholdFadeProgram extends BaseFilter {

    public ThresholdFadeProgram() {
        super(new ThresholdFadeShader(), ""
                + "uniform float threshold;\n"
                + "uniform float fadeEdge;\n"
                + "uniform vec2 center;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    vec4 a = fromColor(p);\n"
                + "    float v = (length(p - center) * threshold + luma(a)) / (threshold * 0.7072 + 1.0);\n"
                + "    float m = smoothstep(v - fadeEdge, v + fadeEdge, progress * (1.0 + 2.0 * fadeEdge) - fadeEdge);\n"
                + "    return mix(a, toColor(p), m);\n"
                + "}\n");
    }
}
