package app.shader;

import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

/**
 * The uniforms of one transition's program. The map answers every name: a name met for the first
 * time is looked up in the linked program (-1, which GL ignores, when the program lacks it).
 */
public class BaseShader {

    public int program;
    public final Map<String, Uniform> uniforms = new UniformMap();

    public static class Uniform {
        public int location = -1;
    }

    public class UniformMap extends HashMap<String, Uniform> {
        @Override
        public Uniform get(Object name) {
            Uniform uniform = super.get(name);
            if (uniform == null) {
                uniform = new Uniform();
                if (program != 0) {
                    uniform.location = GLES20.glGetUniformLocation(program, (String) name);
                    put((String) name, uniform);
                }
            }
            return uniform;
        }
    }

    /** Called with the new program after each link, and with 0 when the program is deleted. */
    public void onLinked(int program) {
        this.program = program;
        uniforms.clear();
    }

    public void setUniform2i(String name, int x, int y) {
        GLES20.glUniform2i(uniforms.get(name).location, x, y);
    }

    public void setUniform2f(String name, float x, float y) {
        GLES20.glUniform2f(uniforms.get(name).location, x, y);
    }

    public void setUniform3f(String name, float x, float y, float z) {
        GLES20.glUniform3f(uniforms.get(name).location, x, y, z);
    }

    public void setUniform4f(String name, float x, float y, float z, float w) {
        GLES20.glUniform4f(uniforms.get(name).location, x, y, z, w);
    }

    public void setInt2(String name, int x, int y) {
        setUniform2i(name, x, y);
    }

    public void setFloat2(String name, float x, float y) {
        setUniform2f(name, x, y);
    }

    public void setFloat3(String name, float x, float y, float z) {
        setUniform3f(name, x, y, z);
    }

    public void setFloat4(String name, float x, float y, float z, float w) {
        setUniform4f(name, x, y, z, w);
    }
}
