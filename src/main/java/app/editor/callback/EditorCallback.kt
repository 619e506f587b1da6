package app.editor.callback

import android.view.View
import app.timeline.ui.TrackType

/**
 * Told when a timeline slider is selected and when one of its thumbs is moved.
 */
interface EditorCallback {
    fun onSliderItemSelected(widget: View, sliderId: Any?, type: TrackType)

    fun onSliderThumbMoved(widget: View, sliderId: Any, type: TrackType, start: Float, startValue: Float, endValue: Float, leftThumb: Boolean)
}
