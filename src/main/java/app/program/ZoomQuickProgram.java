package app.program;

import app.filter.BaseFilter;
import app.shader.ZoomQuickShader;

/**
 * The old picture zooms in, done after the zoom_quickness share of the time, and fades into the
 * new one.
 */
public class ZoomQuickProgram extends BaseFilter {

    public ZoomQuickProgram() {
        super(new ZoomQuickShader(), ""
                + "uniform float zoom_quickness;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float z = clamp(progress / max(zoom_quickness, 0.01), 0.0, 1.0);\n"
                + "    vec2 q = 0.5 + (p - 0.5) / (1.0 + 3.0 * z * z);\n"
                + "    return mix(fromColor(q), toColor(p), smoothstep(0.5 * zoom_quickness, 1.0, progress));\n"
                + "}\n");
    }
}
