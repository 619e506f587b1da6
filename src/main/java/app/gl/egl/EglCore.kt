/*
 * Sets up EGL on the default display as soon as the object is built: it initializes the display,
 * takes the first config with 8-bit RGBA, ES2 rendering and both window and pbuffer support, and
 * creates one ES2 context on it, throwing on any failure. Callers then create pbuffer surfaces,
 * make one current with that single context, swap buffers, destroy surfaces, and finally call
 * release.
 */
package app.gl.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

/**
 * An EGL display, an RGBA8888 config for window and pbuffer surfaces, and a GLES 2.0 context on
 * it. The constructor throws where the device has no EGL.
 */
class EglCore {

    @JvmField
    var eglDisplay: EGLDisplay? = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)

    @JvmField
    var eglConfig: EGLConfig? = null

    @JvmField
    var eglContext: EGLContext? = null

    init {
        val version = IntArray(2)
        // The short-circuit order matters, because eglInitialize runs only on a real display; it
        // writes the major and minor version into the two slots of the one array.
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        val attribs = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT or EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // At most one config is asked for, and a count of 0 means nothing matched even when the
        // call itself returns true.
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw RuntimeException("no RGBA8888 ES2 EGL config")
        }
        eglConfig = configs[0]
        // No shared context is given, and the attribute list requests client version 2 to match
        // the ES2 renderable bit chosen above.
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        EglUtils.checkEglError("eglCreateContext")
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            throw RuntimeException("context was null")
        }
    }

    /** An off-screen surface of the given size, e.g. for drawing frames to read back. */
    fun createOffscreenSurface(width: Int, height: Int): EGLSurface {
        val surface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig,
                intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE), 0)
        EglUtils.checkEglError("eglCreatePbufferSurface")
        return surface ?: throw RuntimeException("surface was null")
    }

    fun makeCurrent(surface: EGLSurface) {
        // The same surface is bound for both drawing and reading.
        if (!EGL14.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    fun swapBuffers(surface: EGLSurface): Boolean = EGL14.eglSwapBuffers(eglDisplay, surface)

    fun releaseSurface(surface: EGLSurface) {
        EGL14.eglDestroySurface(eglDisplay, surface)
    }

    /** Destroys the context and lets the display go; this object is unusable afterwards. */
    fun release() {
        // Unbinds first, since EGL frees a context only once it is no longer current on any
        // thread.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroyContext(eglDisplay, eglContext)
        EGL14.eglReleaseThread()
        EGL14.eglTerminate(eglDisplay)
    }
}
