/*
 * Wraps an Android Surface as an EGL window surface. The constructor first creates the EGL surface
 * through the companion helper, then records the Surface and whether this object owns it.
 */
package app.gl.surface

import android.opengl.EGL14
import android.opengl.EGLSurface
import android.view.Surface
import app.gl.egl.EglCore
import app.gl.egl.EglUtils

open class WindowSurface : EglSurfaceBase {

    var surface: Surface

    /**
     * True only when the caller passed releaseSurface as true.
     */
    var ownsSurface = false


    constructor(eglCore: EglCore, surface: Surface, releaseSurface: Boolean) : super(eglCore,
            createWindowSurface(eglCore, surface)) {

        this.surface = surface
        ownsSurface = releaseSurface
    }

    companion object {

        private fun createWindowSurface(eglCore: EglCore, surface: Surface): EGLSurface {
            // The list holds only the EGL_NONE terminator, so no extra surface attributes are
            // requested.
            val surfaceAttribs = intArrayOf(
                    EGL14.EGL_NONE
            )

            val eglSurface = EGL14.eglCreateWindowSurface(eglCore.eglDisplay,
                    eglCore.eglConfig, surface, surfaceAttribs, 0)
            EglUtils.checkEglError("eglCreateWindowSurface")
            // A null result aborts construction with a RuntimeException.
            if (eglSurface == null)
                throw RuntimeException("surface was null")
            return eglSurface
        }
    }
}
