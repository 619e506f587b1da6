/*
 * Builds a drag shadow drawn as a filled rounded rectangle in the given colour. Its width is the
 * screen width capped at maxWidth, and its height is the dragged view's height. The framework
 * calls onProvideShadowMetrics first, which stores the size that onDrawShadow then paints.
 */
package app.common.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.View
import kotlin.math.min

class ColorDragShadow(
    view: View?,
    private val maxWidth: Int,
    touchX: Float,
    touchY: Float,
    shadowColor: Int
) : View.DragShadowBuilder(view) {
    private var shadowSize: Point = Point()
    private val paint: Paint = Paint()

    init {
        this.paint.color = shadowColor
    }

    /**
     * The corners use a 20 px radius. shadowSize stays empty until the metrics callback has run.
     */
    override fun onDrawShadow(canvas: Canvas?) {
        canvas?.drawRoundRect(
            0f,
            0f,
            shadowSize.x.toFloat(),
            shadowSize.y.toFloat(),
            20f,
            20f,
            paint
        )
    }

    override fun onProvideShadowMetrics( //shadow is as wide as the screen, capped at maxWidth
                                         shadowSize: Point,
                                         touchPoint: Point
    ) {
        val size = min(Resources.getSystem().displayMetrics.widthPixels, maxWidth)
        shadowSize.set(size, this.view.height)
        // The size is kept so the draw pass uses the same size. For example, a 1080 px screen with
        // maxWidth 800 gives an 800 px wide shadow.
        this.shadowSize = shadowSize
        //touch point is at the left edge, vertically centred
        touchPoint.set(0, shadowSize.y / 2)
    }
}
