/*
 * This is the contract a preview listener implements so BitmapScaler can reach its overlay view
 * and hand over the fitted bitmap.
 */
package app.render.preview

import android.graphics.Bitmap
import app.blur.util.Callback
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView

interface OverlayHost : Callback {

    fun getOverlayView(): ParameterOverlayView?

    fun showBitmap(bitmap: Bitmap?)

}
