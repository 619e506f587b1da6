package app.gl.egl

import android.opengl.EGL14
import android.opengl.GLES20

/**
 * Turns a pending GL or EGL error into an exception naming the call that left it.
 */
object EglUtils {

    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException(op + ": glError 0x" + Integer.toHexString(error))
        }
    }

    @JvmStatic
    fun checkEglError(op: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException(op + ": EGL error 0x" + Integer.toHexString(error))
        }
    }
}
