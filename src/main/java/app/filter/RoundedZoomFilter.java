package app.filter;

import app.shader.RoundedZoomShader;

/**
 * The picture steps back to zoom of its size with rounded corners (corner_radius) over the other,
 * dimmed, and they trade places half way.
 */
public class RoundedZoomFilter extends BaseFilter {

    public RoundedZoomFilter() {
        super(new RoundedZoomShader(), ""
                + "uniform float zoom;\n"
                + "uniform float corner_radius;\n"
                + "vec4 blend(vec2 p) {\n"
                + "    float t = sin(progress * PI);\n"
                + "    float s = mix(1.0, zoom, t);\n"
                + "    float r = corner_radius * t * 0.5;\n"
                + "    vec2 c = (p - 0.5) * vec2(ratio, 1.0);\n"
                + "    vec2 corner = max(abs(c) - (vec2(ratio, 1.0) * 0.5 * s - r), 0.0);\n"
                + "    vec2 q = 0.5 + (p - 0.5) / s;\n"
                + "    bool first = progress < 0.5;\n"
                + "    if (length(corner) <= r) {\n"
                + "        return first ? fromColor(q) : toColor(q);\n"
                + "    }\n"
                + "    return (first ? toColor(p) : fromColor(p)) * 0.5;\n"
                + "}\n");
    }
}
