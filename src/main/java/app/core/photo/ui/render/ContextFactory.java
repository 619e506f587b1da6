package app.core.photo.ui.render;

import android.opengl.GLSurfaceView;

import com.melbeza.photoEdit.engine.Engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Makes the OpenGL ES 2.0 context of ParameterOverlayView. The engine's GL objects live in that
 * context, so it is told RENDER_UNINIT before the context goes.
 */
public class ContextFactory implements GLSurfaceView.EGLContextFactory {
    /** EGL_CONTEXT_CLIENT_VERSION, which EGL10 does not name. */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        int[] attribList = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribList);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        Engine.SendMessage(Engine.MSG_TYPE_RENDER_UNINIT, 0, 0);
        egl.eglDestroyContext(display, context);
    }
}
