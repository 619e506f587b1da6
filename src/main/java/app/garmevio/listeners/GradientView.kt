package app.garmevio.listeners

import android.view.View
import android.widget.LinearLayout
import app.blur.util.Callback
import app.common.util.CommandBuffer

interface GradientView : Callback {

    fun getPreviewView(): View

    /**
     * Receives the color arrays and intensity the presenter pushes before refresh.
     */
    fun getPreviewRenderer(): CommandBuffer

    fun refresh()

    fun dismissDialog()

    /**
     * May be null. The presenter then adds no cell views.
     */
    fun getColorContainer(): LinearLayout?

    fun showColors(colors: IntArray)
}
