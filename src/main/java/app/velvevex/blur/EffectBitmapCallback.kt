/*
 * Handles a delivered bitmap by posting work to the overlay view. The work scales the bitmap to
 * fit the view's measured size, then calls onHide and showBitmap on the host listener.
 */
package app.velvevex.blur

import android.graphics.Bitmap
import app.common.util.ImageUtils
import app.listeners.BitmapListener

class EffectBitmapCallback(val host: EffectPresenter<*>) : BitmapListener {
    override fun onBitmap(bitmap: Bitmap?) {
        host.listener!!.getOverlayView()?.post(Runnable{
            var bitmap = bitmap

            val list = ImageUtils.getFitSize(bitmap, host.listener!!.getOverlayView()?.measuredWidth?.toDouble()!!,
                    host.listener!!.getOverlayView()?.measuredHeight?.toDouble()!!)

            // Only an empty size list skips scaling; a zero size is not filtered out here.
            if(list.size > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap!!, list.get(0) as Int,
                        (list.get(1) as Int), true)
            }

            host.listener!!.onHide()

            host.listener!!.showBitmap(bitmap)
        })
    }
}
