package app;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.filter.BaseFilter;
import app.shader.BaseShader;
import app.transition2.Transition;

/**
 * Draws one frame with GLES 2.0 into the current EGL surface: a picture alone, or two pictures
 * through a transition. Its textures and programs belong to the GL context that was current when
 * they were made; release() frees them there.
 */
public class Renderer {

    /** x, y, u, v of the four corners of a triangle strip covering the frame. */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f});
    private final BaseFilter copy = new BaseFilter(new BaseShader(), "vec4 blend(vec2 p) {\n    return fromColor(p);\n}\n");
    private final Map<Bitmap, Integer> textures = new HashMap<>();
    private final Set<BaseFilter> built = new HashSet<>();

    public void drawImage(Bitmap image, int width, int height) {
        draw(copy, null, image, image, 0f, width, height);
    }

    public void drawTransition(Transition transition, Bitmap from, Bitmap to, float progress, int width, int height) {
        if (transition.state == null) {
            transition.createEffect();
        }
        transition.progress = progress;
        draw(transition.state, transition, from, to, progress, width, height);
    }

    private void draw(BaseFilter filter, Transition transition, Bitmap from, Bitmap to, float progress, int width, int height) {
        built.add(filter);
        int program = filter.build();
        if (program == 0) {
            // A transition that does not build cuts half way instead.
            if (filter != copy) {
                drawImage(progress < 0.5f ? from : to, width, height);
            }
            return;
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        bind(0, from, program, "fromImage");
        bind(1, to, program, "toImage");
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "progress"), progress);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "ratio"), (float) width / height);
        if (transition != null) {
            transition.applyUniforms();
            GLES20.glUseProgram(program);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void bind(int unit, Bitmap bitmap, int program, String name) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        Integer id = textures.get(bitmap);
        if (id == null) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            id = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            textures.put(bitmap, id);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        }
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    /** Deletes the textures, e.g. when the pictures are remade at another size. */
    public void releaseTextures() {
        int[] ids = new int[1];
        for (Integer id : textures.values()) {
            ids[0] = id;
            GLES20.glDeleteTextures(1, ids, 0);
        }
        textures.clear();
    }

    /** Frees the textures and programs; the GL context they belong to must be current. */
    public void release() {
        releaseTextures();
        for (BaseFilter filter : built) {
            filter.release();
        }
        built.clear();
    }
}
