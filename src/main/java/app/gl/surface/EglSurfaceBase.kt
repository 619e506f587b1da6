/*
 * Base class pairing an EGL core with one EGL surface; both are reassignable.
 */
package app.gl.surface

import android.opengl.EGLSurface
import app.gl.egl.EglCore

abstract class EglSurfaceBase(var eglCore: EglCore, var eglSurface: EGLSurface)
