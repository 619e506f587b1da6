package app.timeline.ui

import com.melbeza.videoEditor.widgets.TrackViewSlider

/**
 * Runs 50 ms after the finger left the timeline: once the scroll has come to rest, its position is
 * reported as the user's seek and the drag ends; while it still moves, it checks again.
 */
class ScrollSettleTask(private val slider: TrackViewSlider) : Runnable {
    override fun run() {
        if (slider.scrollX == slider.savedScrollX) {
            slider.updateProgressFromScroll(slider.scrollX.toFloat())
            slider.setProgress(slider.getCurrentProgress(), false, 0)
            slider.isDragging = false
        } else {
            slider.savedScrollX = slider.scrollX
            slider.postDelayed(this, 50)
        }
    }
}
