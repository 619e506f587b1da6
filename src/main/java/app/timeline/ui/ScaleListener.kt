package app.timeline.ui

import android.view.ScaleGestureDetector
import com.melbeza.videoEditor.widgets.TrackViewSlider

/** A pinch on the timeline zooms it: spreading the fingers gives fewer seconds per ruler label. */
class ScaleListener(private val slider: TrackViewSlider) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        slider.scaleFactor = (slider.scaleFactor * detector.scaleFactor).coerceIn(0.1f, 10f)
        slider.setScaleTime(1f / slider.scaleFactor)
        return true
    }
}
