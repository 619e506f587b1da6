package app.program;

import app.filter.BaseFilter;
import app.shader.RotationScaleShader;

/**
 * The old picture spins out and the new one spins in (rotation radians in all), zooming to scale
 * half way.
 */
public class RotationScaleProgram extends BaseFilter {

    public RotationScaleProgram() {
        super(new RotationScaleShader(), ""
                + "uniform float rotation;\n"
                + "uniform float scale;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float z = mix(1.0, scale, sin(progress * PI));\n"
                + "    vec2 c = (p - 0.5) * vec2(ratio, 1.0) / z;\n"
                + "    vec2 a = rotate(c, rotation * progress) / vec2(ratio, 1.0) + 0.5;\n"
                + "    vec2 b = rotate(c, rotation * (progress - 1.0)) / vec2(ratio, 1.0) + 0.5;\n"
                + "    return mix(fromColor(a), toColor(b), progress);\n"
                + "}\n");
    }
}
