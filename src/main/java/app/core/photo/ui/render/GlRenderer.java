package app.core.photo.ui.render;

import android.opengl.GLSurfaceView;

import com.melbeza.photoEdit.engine.Engine;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of ParameterOverlayView, the GL surface the engine draws its preview on. The engine
 * renders into the context current on this thread: RENDER_INIT once the surface exists,
 * RENDER_RESIZE with its size, RENDER_FRAME for each frame; a frame is also where the engine
 * serves the GL requests that GlSequence opens (27 init, 28 uninit).
 * ParameterOverlayView raises pauseRequested and resumeRequested from other threads; they are
 * cleared here, on the GL thread, once acted on (pauseRender(true) waits for that). A pause takes
 * effect after one more frame, so the engine still serves a request opened just before it.
 */
public class GlRenderer implements GLSurfaceView.Renderer {
    public volatile boolean pauseRequested;
    public volatile boolean resumeRequested;
    /** Read and written on the GL thread only. */
    private boolean paused;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Engine.SendMessage(Engine.MSG_TYPE_RENDER_INIT, 0, 0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Engine.SendMessage(Engine.MSG_TYPE_RENDER_RESIZE, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (resumeRequested) {
            paused = false;
            resumeRequested = false;
        }
        if (!paused) {
            Engine.SendMessage(Engine.MSG_TYPE_RENDER_FRAME, 0, 0);
        }
        if (pauseRequested) {
            paused = true;
            pauseRequested = false;
        }
    }
}
