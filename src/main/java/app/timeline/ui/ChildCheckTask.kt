package app.timeline.ui

import com.melbeza.videoEditor.widgets.TrackViewSlider

/**
 * Posted once the slider is built: its padding of half its width goes to the track only while
 * measuring, so the track is laid out again with it.
 */
class ChildCheckTask(private val slider: TrackViewSlider) : Runnable {
    override fun run() {
        if (slider.childCount > 0) {
            slider.getChildAt(0).requestLayout()
        }
    }
}
