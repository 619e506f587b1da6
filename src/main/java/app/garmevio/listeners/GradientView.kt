/*
 * Declares what the presenter and listeners need from the screen: the preview renderer to send
 * commands to, a refresh trigger, the nullable color container, and color and tip display.
 */
package app.garmevio.listeners

import android.view.View
import android.widget.LinearLayout
import app.blur.util.Callback
import app.common.util.CommandBuffer
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView

interface GradientView : Callback {

    fun getPreviewView(): View

    fun getPreviewRenderer(): CommandBuffer

    fun refresh()

    fun hideTipBox()

    fun showTipBox(onlyOnce: Boolean)

    fun getOverlayView(): ParameterOverlayView?

    fun getColorContainer(): LinearLayout?

    fun showColors(colors: IntArray)
}
