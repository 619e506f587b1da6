package app.editor.callback

import android.view.View
import app.timeline.ui.TrackType

/**
 * Declares no methods, so implementing it adds no obligations.
 */
interface EditorCallback {

    fun onSliderItemSelected(widget: View, sliderId: Any?, type: TrackType?)

    fun onSliderThumbMoved(
        widget: View?,
        sliderId: Any,
        type: TrackType,
        start: Float,
        startValue: Float,
        endValue: Float,
        leftThumb: Boolean
    )
}
