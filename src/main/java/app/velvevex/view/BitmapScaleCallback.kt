/*
 * Posts each delivered bitmap to the overlay view's queue, scales it to fit the view's measured
 * size and hands it to the presenter's listener.
 */
package app.velvevex.view

import android.graphics.Bitmap
import app.common.util.ImageUtils
import app.listeners.BitmapListener

class BitmapScaleCallback(val presenter: VelveVexPresenter<VelveVexView>) : BitmapListener {
    override fun onBitmap(bitmap: Bitmap?) {
        presenter.listener.getOverlayView()!!.post(Runnable { var bitmap = bitmap
            val list = ImageUtils.getFitSize(bitmap, presenter.listener.getOverlayView()!!.measuredWidth.toDouble(), presenter.listener.getOverlayView()!!.measuredHeight.toDouble())
            // Scales only when both fitted sizes are positive; otherwise the unscaled bitmap,
            // possibly null, is shown.
            if (list.size > 0 && list[0] as Int > 0 && list[1] as Int > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap!!, list[0] as Int, list[1] as Int, true)
            }
            presenter.listener.showBitmap(bitmap)
        })
    }
}
