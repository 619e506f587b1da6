package app.filter;

import android.opengl.GLES20;
import android.util.Log;

import app.shader.BaseShader;

/**
 * A transition's GL program: the shared vertex stage, the shared head of the fragment stage (the
 * two pictures, progress, ratio) and the transition's own blend(). It is built on first use on the
 * thread that holds the GL context, so making one needs no GL.
 */
public class BaseFilter {

    public static final String VERTEX = ""
            + "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 uv;\n"
            + "void main() {\n"
            + "    uv = aTexCoord;\n"
            + "    gl_Position = vec4(aPosition, 0.0, 1.0);\n"
            + "}\n";

    /** uv runs from (0,0) at the bottom left to (1,1) at the top right; ratio is width / height. */
    public static final String HEAD = ""
            + "precision mediump float;\n"
            + "#define PI 3.14159265\n"
            + "#define TAU 6.2831853\n"
            + "varying vec2 uv;\n"
            + "uniform sampler2D fromImage;\n"
            + "uniform sampler2D toImage;\n"
            + "uniform float progress;\n"
            + "uniform float ratio;\n"
            + "vec4 fromColor(vec2 p) {\n"
            + "    return texture2D(fromImage, vec2(p.x, 1.0 - p.y));\n"
            + "}\n"
            + "vec4 toColor(vec2 p) {\n"
            + "    return texture2D(toImage, vec2(p.x, 1.0 - p.y));\n"
            + "}\n"
            + "vec4 mixAt(vec2 p, float m) {\n"
            + "    return mix(fromColor(p), toColor(p), m);\n"
            + "}\n"
            + "bool inside(vec2 p) {\n"
            + "    return p.x >= 0.0 && p.x <= 1.0 && p.y >= 0.0 && p.y <= 1.0;\n"
            + "}\n"
            + "float rand(vec2 p) {\n"
            + "    return fract(sin(dot(p, vec2(27.619, 57.583))) * 29815.73);\n"
            + "}\n"
            + "float luma(vec4 c) {\n"
            + "    return dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "}\n"
            + "vec2 rotate(vec2 p, float a) {\n"
            + "    return vec2(cos(a) * p.x - sin(a) * p.y, sin(a) * p.x + cos(a) * p.y);\n"
            + "}\n";

    public static final String MAIN = ""
            + "void main() {\n"
            + "    gl_FragColor = blend(uv);\n"
            + "}\n";

    public final String blend;
    public BaseShader shader;
    /** The linked program, 0 until built; programId is the same id under the other name. */
    public int program;
    public int programId;
    private boolean failed;

    public BaseFilter(BaseShader shader, String blend) {
        this.shader = shader;
        this.blend = blend;
    }

    /** Builds the program in the current GL context unless it has one; 0 when it does not link. */
    public int build() {
        if (program != 0 || failed) {
            return program;
        }
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, HEAD + blend + MAIN);
        int id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, vertex);
        GLES20.glAttachShader(id, fragment);
        GLES20.glLinkProgram(id);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("BaseFilter", getClass().getSimpleName() + " does not link: " + GLES20.glGetProgramInfoLog(id));
            GLES20.glDeleteProgram(id);
            failed = true;
            return 0;
        }
        program = id;
        programId = id;
        shader.onLinked(id);
        return id;
    }

    /** Deletes the program in the current GL context; the next build() starts afresh. */
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        program = 0;
        programId = 0;
        failed = false;
        shader.onLinked(0);
    }

    static int compile(int type, String source) {
        int id = GLES20.glCreateShader(type);
        GLES20.glShaderSource(id, source);
        GLES20.glCompileShader(id);
        int[] status = new int[1];
        GLES20.glGetShaderiv(id, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("BaseFilter", "Shader does not compile: " + GLES20.glGetShaderInfoLog(id));
        }
        return id;
    }
}
