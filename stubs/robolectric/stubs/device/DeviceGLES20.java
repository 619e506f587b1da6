/*
 * Sends each GLES20 call to its native function and turns every array-and-offset form into a
 * wrapped NIO buffer, so bad arguments fail in other ways than on Android, as noted below.
 */
package stubs.device;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES 2.0 (a device, not rebuilt), as Robolectric shadows of GLES20
 * and GLUtils (robolectric.properties registers them): each call that the code and its libraries
 * (GPUImage, the transitions, egloo) make goes to Mesa's function of the same name through
 * stubs/native/GLES20.c; an array and its offset go as the buffer they wrap.
 */
@Implements(GLES20.class)
public class DeviceGLES20 {

    @Implementation protected static native void glActiveTexture(int texture);
    @Implementation protected static native void glAttachShader(int program, int shader);
    @Implementation protected static native void glBindBuffer(int target, int buffer);
    @Implementation protected static native void glBindFramebuffer(int target, int framebuffer);
    @Implementation protected static native void glBindTexture(int target, int texture);
    @Implementation protected static native void glBufferData(int target, int size, Buffer data, int usage);
    @Implementation protected static native int glCheckFramebufferStatus(int target);
    @Implementation protected static native void glClear(int mask);
    @Implementation protected static native void glClearColor(float red, float green, float blue, float alpha);
    @Implementation protected static native void glCompileShader(int shader);
    @Implementation protected static native int glCreateProgram();
    @Implementation protected static native int glCreateShader(int type);
    @Implementation protected static native void glDeleteBuffers(int n, IntBuffer buffers);
    @Implementation protected static native void glDeleteFramebuffers(int n, IntBuffer framebuffers);
    @Implementation protected static native void glDeleteProgram(int program);
    @Implementation protected static native void glDeleteShader(int shader);
    @Implementation protected static native void glDeleteTextures(int n, IntBuffer textures);
    @Implementation protected static native void glDisable(int cap);
    @Implementation protected static native void glDisableVertexAttribArray(int index);
    @Implementation protected static native void glDrawArrays(int mode, int first, int count);
    @Implementation protected static native void glDrawElements(int mode, int count, int type, Buffer indices);
    @Implementation protected static native void glEnableVertexAttribArray(int index);
    @Implementation protected static native void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level);
    @Implementation protected static native void glGenBuffers(int n, IntBuffer buffers);
    @Implementation protected static native void glGenFramebuffers(int n, IntBuffer framebuffers);
    @Implementation protected static native void glGenTextures(int n, IntBuffer textures);
    @Implementation protected static native int glGetAttribLocation(int program, String name);
    @Implementation protected static native int glGetError();
    @Implementation protected static native void glGetIntegerv(int pname, IntBuffer params);
    @Implementation protected static native String glGetProgramInfoLog(int program);
    @Implementation protected static native void glGetProgramiv(int program, int pname, IntBuffer params);
    @Implementation protected static native String glGetShaderInfoLog(int shader);
    @Implementation protected static native void glGetShaderiv(int shader, int pname, IntBuffer params);
    @Implementation protected static native String glGetString(int name);
    @Implementation protected static native int glGetUniformLocation(int program, String name);
    @Implementation protected static native void glLinkProgram(int program);
    @Implementation protected static native void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);
    @Implementation protected static native void glShaderSource(int shader, String string);
    @Implementation protected static native void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels);
    @Implementation protected static native void glTexParameterf(int target, int pname, float param);
    @Implementation protected static native void glTexParameteri(int target, int pname, int param);
    @Implementation protected static native void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels);
    @Implementation protected static native void glUniform1f(int location, float x);
    @Implementation protected static native void glUniform1fv(int location, int count, FloatBuffer v);
    @Implementation protected static native void glUniform1i(int location, int x);
    @Implementation protected static native void glUniform2f(int location, float x, float y);
    @Implementation protected static native void glUniform2fv(int location, int count, FloatBuffer v);
    @Implementation protected static native void glUniform2i(int location, int x, int y);
    @Implementation protected static native void glUniform3f(int location, float x, float y, float z);
    @Implementation protected static native void glUniform3fv(int location, int count, FloatBuffer v);
    @Implementation protected static native void glUniform4f(int location, float x, float y, float z, float w);
    @Implementation protected static native void glUniform4fv(int location, int count, FloatBuffer v);
    @Implementation protected static native void glUniformMatrix3fv(int location, int count, boolean transpose, FloatBuffer value);
    @Implementation protected static native void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value);
    @Implementation protected static native void glUseProgram(int program);
    @Implementation protected static native void glVertexAttribPointerBounds(int index, int size, int type, boolean normalized, int stride, Buffer pointer, int remaining);
    @Implementation protected static native void glViewport(int x, int y, int width, int height);

    @Implementation
    protected static void glDeleteBuffers(int n, int[] buffers, int offset) {
        // A negative offset, or fewer than n ints after it, throws IndexOutOfBoundsException from
        // IntBuffer.wrap, where Android's GLES20 throws IllegalArgumentException; a null array
        // gives NullPointerException here.
        glDeleteBuffers(n, IntBuffer.wrap(buffers, offset, n));
    }

    @Implementation
    protected static void glDeleteFramebuffers(int n, int[] framebuffers, int offset) {
        glDeleteFramebuffers(n, IntBuffer.wrap(framebuffers, offset, n));
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] textures, int offset) {
        glDeleteTextures(n, IntBuffer.wrap(textures, offset, n));
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        glGenBuffers(n, IntBuffer.wrap(buffers, offset, n));
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        glGenFramebuffers(n, IntBuffer.wrap(framebuffers, offset, n));
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        glGenTextures(n, IntBuffer.wrap(textures, offset, n));
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        // The buffer spans every int after offset; Android checks that enough remain for pname and
        // throws IllegalArgumentException, while this method makes no such check.
        glGetIntegerv(pname, IntBuffer.wrap(params, offset, params.length - offset));
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        glGetProgramiv(program, pname, IntBuffer.wrap(params, offset, params.length - offset));
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        glGetShaderiv(shader, pname, IntBuffer.wrap(params, offset, params.length - offset));
    }

    @Implementation
    protected static void glUniform2fv(int location, int count, float[] v, int offset) {
        glUniform2fv(location, count, FloatBuffer.wrap(v, offset, v.length - offset));
    }

    @Implementation
    protected static void glUniform4fv(int location, int count, float[] v, int offset) {
        glUniform4fv(location, count, FloatBuffer.wrap(v, offset, v.length - offset));
    }

    @Implementation
    protected static void glUniformMatrix3fv(int location, int count, boolean transpose, float[] value, int offset) {
        glUniformMatrix3fv(location, count, transpose, FloatBuffer.wrap(value, offset, value.length - offset));
    }

    @Implementation
    protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
        glUniformMatrix4fv(location, count, transpose, FloatBuffer.wrap(value, offset, value.length - offset));
    }

    /** GLUtils: a bitmap's pixels, premultiplied as a device keeps them, go up as RGBA bytes, its top row first. */
    @Implements(GLUtils.class)
    public static class Utils {
        @Implementation
        protected static int native_texImage2D(int target, int level, int internalformat, Bitmap bitmap, int type, int border) {
            // internalformat and type are ignored and 0 is always returned, so a bitmap format
            // that Android's GLUtils rejects with IllegalArgumentException is uploaded here as
            // RGBA bytes instead.
            GLES20.glTexImage2D(target, level, GLES20.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), border, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba(bitmap));
            return 0;
        }

        @Implementation
        protected static int native_texSubImage2D(int target, int level, int xoffset, int yoffset, Bitmap bitmap, int format, int type) {
            // format and type are ignored here too, unlike Android's GLUtils, which uses them.
            GLES20.glTexSubImage2D(target, level, xoffset, yoffset, bitmap.getWidth(), bitmap.getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba(bitmap));
            return 0;
        }

        static ByteBuffer rgba(Bitmap bitmap) {
            int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            ByteBuffer rgba = ByteBuffer.allocateDirect(argb.length * 4);
            for (int c : argb) {
                int a = c >>> 24;
                // getPixels gives unpremultiplied colors, so each channel is scaled by alpha with
                // truncation: 0x80FF0000 gives a = 128 and red 255 * 128 / 255 = 128.
                rgba.put((byte) ((c >> 16 & 255) * a / 255)).put((byte) ((c >> 8 & 255) * a / 255)).put((byte) ((c & 255) * a / 255)).put((byte) a);
            }
            return (ByteBuffer) rgba.rewind();
        }
    }
}
