/*
 * Resizes the surface_area layout to the size that fits the bitmap inside the photo view's
 * measured bounds.
 */
package app.velvevex.view

import android.graphics.Bitmap
import android.widget.RelativeLayout
import app.common.util.ImageUtils
import com.melbeza.R
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView
import com.melbeza.photoEdit.ui.velveVex.VelveVexActivity

class SurfaceResizeTask(val activity: VelveVexActivity, val bitmap: Bitmap) : Runnable{

    override fun run() {
        val list = ImageUtils.getFitSize(bitmap, activity.findViewById<ParameterOverlayView>(R.id.photo).measuredWidth.toDouble(),
                activity.findViewById<ParameterOverlayView>(R.id.photo).measuredHeight.toDouble())
        // A non-positive width or height leaves the current layout params untouched.
        if(list.get(0)> 0 && list.get(1) > 0) {
            val params = activity.findViewById<RelativeLayout>(R.id.surface_area)
                    .getLayoutParams()

            // The params are set back through setLayoutParams so that the view requests a new
            // layout with the fitted size.
            params.width = list.get(0)
            params.height = list.get(1)
            activity.findViewById<RelativeLayout>(R.id.surface_area)
                    .setLayoutParams(params)
        }
    }

}
