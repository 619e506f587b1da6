package stubs.device;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES 2.0 (a device, not rebuilt), as Robolectric shadows of GLES20
 * and GLUtils (robolectric.properties registers them): what GPUImage's offscreen path
 * (GPUImage.getBitmapWithFilterApplied) calls. There is no shader compiler. Textures are pixels kept
 * in memory, row 0 at the bottom as GL keeps them; a framebuffer draws into its texture, and
 * framebuffer 0 is the EGL surface (stubs/native/EGL.c), an image of the viewport's size. A draw
 * runs no program: it fills the quad of its first four vertices (attribute 0, the first one the
 * program asked for) with the texture bound to unit 0, sampled at the nearest texel by attribute 1.
 * So a filter comes out as its input image. Calls not named here do nothing, as Robolectric leaves
 * them.
 */
@Implements(GLES20.class)
public class DeviceGLES20 {

    /** ARGB pixels, row 0 at the bottom. */
    static final class Image {
        final int width;
        final int height;
        final int[] pixels;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
            pixels = new int[width * height];
        }
    }

    static final Map<Integer, Image> textures = new HashMap<>();
    static final Map<Integer, Integer> attachments = new HashMap<>();
    static final Map<Integer, List<String>> attributes = new HashMap<>();
    static final int[] bound = new int[32];
    static final Buffer[] pointers = new Buffer[8];
    static final int[] strides = new int[8];
    static int names;
    static int unit;
    static int framebuffer;
    static int viewportX;
    static int viewportY;
    static int viewportWidth;
    static int viewportHeight;
    static int clearColor;
    static Image surface;

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++) textures[offset + i] = ++names;
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        glGenTextures(n, framebuffers, offset);
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return ++names;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++names;
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        return ++names;
    }

    /** Every shader compiles and every program links. */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        params[offset] = GLES20.GL_TRUE;
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        params[offset] = GLES20.GL_TRUE;
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    /** Attribute locations are handed out per program in the order they are asked for. */
    @Implementation
    protected static int glGetAttribLocation(int program, String name) {
        List<String> names = attributes.computeIfAbsent(program, p -> new ArrayList<>());
        if (!names.contains(name)) names.add(name);
        return names.indexOf(name);
    }

    @Implementation
    protected static void glVertexAttribPointerBounds(int index, int size, int type, boolean normalized, int stride, Buffer pointer, int remaining) {
        pointers[index] = pointer;
        strides[index] = stride == 0 ? size * 4 : stride;
    }

    @Implementation
    protected static void glActiveTexture(int texture) {
        unit = texture - GLES20.GL_TEXTURE0;
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        bound[unit] = texture;
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) textures.remove(names[offset + i]);
    }

    @Implementation
    protected static void glBindFramebuffer(int target, int name) {
        framebuffer = name;
    }

    @Implementation
    protected static void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
        attachments.put(framebuffer, texture);
    }

    @Implementation
    protected static void glViewport(int x, int y, int width, int height) {
        viewportX = x;
        viewportY = y;
        viewportWidth = width;
        viewportHeight = height;
    }

    /** A texture of the given size from RGBA bytes, or blank without them. */
    @Implementation
    protected static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
        Image image = new Image(width, height);
        if (pixels instanceof ByteBuffer) {
            ByteBuffer b = (ByteBuffer) pixels;
            for (int i = 0; i < image.pixels.length; i++) {
                int at = b.position() + i * 4;
                image.pixels[i] = (b.get(at + 3) & 255) << 24 | (b.get(at) & 255) << 16 | (b.get(at + 1) & 255) << 8 | b.get(at + 2) & 255;
            }
        }
        textures.put(bound[unit], image);
    }

    @Implementation
    protected static void glClearColor(float red, float green, float blue, float alpha) {
        clearColor = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    @Implementation
    protected static void glClear(int mask) {
        Image image = target();
        if (image != null && (mask & GLES20.GL_COLOR_BUFFER_BIT) != 0) java.util.Arrays.fill(image.pixels, clearColor);
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        Image target = target();
        Image source = textures.get(bound[0]);
        if (target == null || source == null || count < 4 || pointers[0] == null || pointers[1] == null) return;
        // each corner's position (x, y) and texture coordinate (s, t)
        float[][] corners = new float[4][];
        float x0 = 2, x1 = -2, y0 = 2, y1 = -2;
        for (int k = 0; k < 4; k++) {
            corners[k] = new float[] {vertex(0, first + k, 0), vertex(0, first + k, 1), vertex(1, first + k, 0), vertex(1, first + k, 1)};
            x0 = Math.min(x0, corners[k][0]);
            x1 = Math.max(x1, corners[k][0]);
            y0 = Math.min(y0, corners[k][1]);
            y1 = Math.max(y1, corners[k][1]);
        }
        if (x1 <= x0 || y1 <= y0) return;
        for (int py = Math.max(viewportY, 0); py < Math.min(viewportY + viewportHeight, target.height); py++) {
            float v = ((py + 0.5f - viewportY) * 2 / viewportHeight - 1 - y0) / (y1 - y0);
            if (v < 0 || v > 1) continue;
            for (int px = Math.max(viewportX, 0); px < Math.min(viewportX + viewportWidth, target.width); px++) {
                float u = ((px + 0.5f - viewportX) * 2 / viewportWidth - 1 - x0) / (x1 - x0);
                if (u < 0 || u > 1) continue;
                // the texture coordinate is the corners' own, mixed by where the pixel stands in the quad
                float s = 0, t = 0;
                for (float[] c : corners) {
                    float weight = (c[0] == x0 ? 1 - u : u) * (c[1] == y0 ? 1 - v : v);
                    s += weight * c[2];
                    t += weight * c[3];
                }
                int sx = Math.min(Math.max((int) (s * source.width), 0), source.width - 1);
                int sy = Math.min(Math.max((int) (t * source.height), 0), source.height - 1);
                target.pixels[py * target.width + px] = source.pixels[sy * source.width + sx];
            }
        }
    }

    /** RGBA bytes, bottom row first. */
    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Image image = target();
        ByteBuffer b = (ByteBuffer) pixels;
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (image == null || x + c >= image.width || y + r >= image.height) continue;
                int argb = image.pixels[(y + r) * image.width + x + c];
                int at = b.position() + (r * width + c) * 4;
                b.put(at, (byte) (argb >> 16)).put(at + 1, (byte) (argb >> 8)).put(at + 2, (byte) argb).put(at + 3, (byte) (argb >>> 24));
            }
        }
    }

    /** A float of the vertex array, a FloatBuffer or a ByteBuffer of floats. */
    static float vertex(int attribute, int k, int component) {
        Buffer b = pointers[attribute];
        int bytes = k * strides[attribute] + component * 4;
        return b instanceof FloatBuffer ? ((FloatBuffer) b).get(b.position() + bytes / 4) : ((ByteBuffer) b).getFloat(b.position() + bytes);
    }

    /** The bound framebuffer's texture, else the surface. */
    static Image target() {
        if (framebuffer != 0) return textures.get(attachments.get(framebuffer));
        if (surface == null || surface.width != viewportWidth || surface.height != viewportHeight) {
            surface = viewportWidth > 0 && viewportHeight > 0 ? new Image(viewportWidth, viewportHeight) : null;
        }
        return surface;
    }

    /** GLUtils.texImage2D: the bitmap, its top row first, into the texture bound on the active unit. */
    @Implements(GLUtils.class)
    public static class Utils {
        @Implementation
        protected static int native_texImage2D(int target, int level, int internalformat, Bitmap bitmap, int type, int border) {
            Image image = new Image(bitmap.getWidth(), bitmap.getHeight());
            bitmap.getPixels(image.pixels, 0, image.width, 0, 0, image.width, image.height);
            textures.put(bound[unit], image);
            return 0;
        }
    }
}
