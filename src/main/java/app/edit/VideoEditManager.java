package app.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.Renderer;
import app.gl.egl.EglCore;
import app.gl.surface.WindowSurface;
import app.transition2.Transition;

/**
 * The slideshow engine: the clips in order, each shown for its duration and ending in its
 * transition into the next, and the engine thread that draws the preview through them (where the
 * device has GL) and runs the export. Everything but the public members runs on the engine thread.
 */
public class VideoEditManager {

    public static class Holder {
        public static final VideoEditManager INSTANCE = new VideoEditManager();
    }

    public Context context;
    public final List<EditClip> clips = new CopyOnWriteArrayList<>();
    /** Started here, so that tasks can be posted before a screen starts one of its own. */
    public EditEngineThread engineThread;
    public TextureView previewView;
    public ExportParams exportParams;

    final Renderer renderer = new Renderer();
    EglCore eglCore;
    EGLSurface idleSurface;
    private boolean noGl;
    private WindowSurface previewSurface;
    private SurfaceTexture previewTexture;
    private int previewWidth;
    private int previewHeight;
    private volatile long previewTime;

    VideoEditManager() {
        engineThread = new EditEngineThread();
        engineThread.start();
    }

    /**
     * Gives clip index the transition into the next clip, over the last durationMs of the clip;
     * with render, the preview is drawn again. False for an index that is not a clip's.
     */
    public boolean setClip(int index, Transition transition, long durationMs, boolean render) {
        if (index < 0 || index >= clips.size()) {
            Log.e("IEManager", "Set transition failed, clip index invalid: " + index);
            return false;
        }
        EditClip clip = clips.get(index);
        clip.operatorList = new ArrayList<>(Collections.singletonList(transition));
        clip.transitionDuration = durationMs;
        if (render) {
            engineThread.handler.post(new EditTask(this));
        }
        return true;
    }

    /** Moves the preview to a point of a clip (fraction 0 to 1 of its time) and draws it. */
    public void seekTo(int index, float fraction) {
        List<EditClip> list = new ArrayList<>(clips);
        if (index < 0 || index >= list.size()) {
            return;
        }
        previewTime = startOf(list, index) + (long) (fraction * list.get(index).duration);
        engineThread.handler.post(new EditTask(this));
    }

    static long durationOf(List<EditClip> list) {
        return startOf(list, list.size());
    }

    static long startOf(List<EditClip> list, int index) {
        long start = 0;
        for (int i = 0; i < index; i++) {
            start += list.get(i).duration;
        }
        return start;
    }

    /** The clip that shows at timeMs (the last one past the end). */
    static int clipAt(List<EditClip> list, long timeMs) {
        long end = 0;
        for (int i = 0; i < list.size(); i++) {
            end += list.get(i).duration;
            if (timeMs < end) {
                return i;
            }
        }
        return list.size() - 1;
    }

    /** How far (0 to 1) the transition of clip index into the next is at timeMs; -1 when none is under way. */
    static float progressAt(List<EditClip> list, int index, long timeMs) {
        EditClip clip = list.get(index);
        List<Transition> operators = clip.operatorList;
        if (operators == null || operators.isEmpty() || index + 1 >= list.size() || clip.transitionDuration <= 0) {
            return -1f;
        }
        long window = Math.min(clip.transitionDuration, clip.duration);
        long begin = startOf(list, index) + clip.duration - window;
        return timeMs < begin ? -1f : Math.min(1f, (float) (timeMs - begin) / window);
    }

    /** Draws the frame at timeMs into the current surface, from the export's frames or the preview's. */
    void drawFrame(List<EditClip> list, long timeMs, int width, int height, boolean export) {
        int index = clipAt(list, timeMs);
        EditClip clip = list.get(index);
        Bitmap from = export ? clip.exportFrame : clip.previewFrame(width, height);
        float progress = progressAt(list, index, timeMs);
        if (progress < 0f) {
            renderer.drawImage(from, width, height);
        } else {
            EditClip next = list.get(index + 1);
            Bitmap to = export ? next.exportFrame : next.previewFrame(width, height);
            renderer.drawTransition(clip.operatorList.get(0), from, to, progress, width, height);
        }
    }

    /** Makes the GL context on first use; false where there is no GL, which is not tried again. */
    boolean ensureGl() {
        if (eglCore != null || noGl) {
            return !noGl;
        }
        try {
            eglCore = new EglCore();
            idleSurface = eglCore.createOffscreenSurface(1, 1);
            eglCore.makeCurrent(idleSurface);
            if (GLES20.glGetString(GLES20.GL_VERSION) == null) {
                throw new RuntimeException("GLES answers nothing");
            }
        } catch (RuntimeException | LinkageError e) {
            Log.w("IEManager", "No GL: no preview and no export: " + e);
            if (eglCore != null) {
                if (idleSurface != null) {
                    eglCore.releaseSurface(idleSurface);
                    idleSurface = null;
                }
                eglCore.release();
            }
            eglCore = null;
            noGl = true;
        }
        return !noGl;
    }

    void startPreview(SurfaceTexture texture, int width, int height) {
        if (!ensureGl()) {
            return;
        }
        if (texture != previewTexture) {
            stopPreview();
            previewSurface = new WindowSurface(eglCore, new Surface(texture), true);
            previewTexture = texture;
        }
        if (width != previewWidth || height != previewHeight) {
            previewWidth = width;
            previewHeight = height;
            eglCore.makeCurrent(previewSurface.getEglSurface());
            renderer.releaseTextures();
        }
    }

    void drawPreview() {
        List<EditClip> list = new ArrayList<>(clips);
        if (previewSurface == null || list.isEmpty()) {
            return;
        }
        for (EditClip clip : list) {
            if (!clip.previewing) {
                return;
            }
        }
        eglCore.makeCurrent(previewSurface.getEglSurface());
        drawFrame(list, Math.min(previewTime, durationOf(list) - 1), previewWidth, previewHeight, false);
        eglCore.swapBuffers(previewSurface.getEglSurface());
    }

    void stopPreview() {
        if (previewSurface == null) {
            return;
        }
        eglCore.makeCurrent(idleSurface);
        eglCore.releaseSurface(previewSurface.getEglSurface());
        if (previewSurface.getOwnsSurface()) {
            previewSurface.getSurface().release();
        }
        previewSurface = null;
        previewTexture = null;
        previewWidth = 0;
        previewHeight = 0;
    }

    void release() {
        stopPreview();
        if (eglCore == null) {
            return;
        }
        eglCore.makeCurrent(idleSurface);
        renderer.release();
        eglCore.releaseSurface(idleSurface);
        eglCore.release();
        eglCore = null;
    }
}
