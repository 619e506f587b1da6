/*
 * Receives a rendered bitmap and, posted to the overlay view's thread, scales it to fit the view's
 * measured size. It then calls onHide and showBitmap on the host. The host's listener must be an
 * OverlayHost with a non-null overlay view, or the casts and !! throw.
 */
package app.render.preview

import android.graphics.Bitmap
import app.common.util.ImageUtils
import app.listeners.BitmapListener

class BitmapScaler internal constructor(private val host: PreviewContext<*>) : BitmapListener {

    override fun onBitmap(bitmap: Bitmap?) {
        (host.listener as OverlayHost?)!!.getOverlayView()!! //display image on UI Thread
            .post {
                var scaledBitmap = bitmap
                val fitSize: List<Int> = ImageUtils.getFitSize(
                    bitmap,
                    ((host.listener as OverlayHost?)!!
                        .getOverlayView()!!.measuredWidth).toDouble(),
                    ((host.listener as OverlayHost?)!!
                        .getOverlayView()!!.measuredHeight).toDouble()
                )
                // An empty fit size leaves the original bitmap unscaled. Otherwise the first two
                // entries give the target width and height.
                if (fitSize.size > 0) scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap!!,
                    fitSize[0],
                    fitSize[1],
                    true
                )

                (host.listener as OverlayHost?)!!.onHide()
                (host.listener as OverlayHost?)!!.showBitmap(scaledBitmap)
            }
    }


}
