/*
 * Contract through which the blur presenter and its callbacks reach the overlay view, the effect
 * panel and bitmap display.
 */
package app.velvevex.blur

import android.graphics.Bitmap
import app.blur.util.Callback
import app.blur.view.BlurController
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView

interface EffectView : Callback{

    fun getOverlayView(): ParameterOverlayView?
    fun getEffectPanel() : BlurController?
    fun showBitmap(bitmap: Bitmap?)
}
