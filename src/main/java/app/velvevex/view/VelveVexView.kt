/*
 * Contract through which the glow presenter reaches the overlay view and displays a bitmap.
 */
package app.velvevex.view

import android.graphics.Bitmap
import app.blur.util.Callback
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView

interface VelveVexView : Callback {

    fun getOverlayView(): ParameterOverlayView?

    fun showBitmap(bitmap: Bitmap?)
}
