/*
 * Creates one external OES texture on unit 0, sets its sampling and wrapping, and unbinds it,
 * keeping the id for later binding.
 */
package app.gl.texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.gl.egl.EglUtils

class GlTexture {
    val textureId: Int
    val textureUnit = GLES20.GL_TEXTURE0
    val textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES

    /**
     * This issues GL calls when constructed, so a GL context must be current on the calling
     * thread.
     */
    init {
        val tex = IntArray(1)
        GLES20.glGenTextures(1, tex, 0)
        EglUtils.checkGlError("glGenTextures")
        textureId = tex.get(0)
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(textureTarget, textureId)
        EglUtils.checkGlError("bind")
        // Minification samples the nearest pixel and magnification is linear. External textures
        // also require the clamp-to-edge wrapping set next.
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        EglUtils.checkGlError("glTexParameter")

        // Binding 0 detaches the texture from the target, while the active unit stays GL_TEXTURE0.
        GLES20.glBindTexture(textureTarget, 0)
        GLES20.glActiveTexture(textureUnit)
        EglUtils.checkGlError("unbind")
    }
}
