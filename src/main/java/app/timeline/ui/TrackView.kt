package app.timeline.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.widget.LinearLayout
import app.editor.video.timeline.VideoTimeView
import app.effects.MediaUtils
import com.melbeza.videoEditor.widgets.SliderLayout
import com.melbeza.videoEditor.widgets.TrackViewSlider

/**
 * The timeline's content inside TrackViewSlider: the time ruler, the clips' frame strip and the
 * sticker or audio sliders, one above the other. One ruler label spans frameSize pixels and
 * scaleTime seconds.
 */
class TrackView(context: Context) : LinearLayout(context) {

    private val timeLineView = TimeLineView(context)
    val mVTimeView = VideoTimeView(context)
    val mSliderContainer = SliderLayout(context, null)

    var scaleDuration = 1f
    var durationScale = 1f
    var scaleTime = 1f
        set(value) {
            field = value
            timeLineView.setScaleTime(value)
        }

    /** A ruler label's width: "00:00" in 10sp and the 52dp gap, as TimeLineView lays them out. */
    val frameSize: Float

    var selectedVideoIndex = -1
        set(value) {
            field = value
            mVTimeView.setSelectedFramesArea(value)
        }

    init {
        orientation = VERTICAL
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        val bounds = Rect()
        paint.getTextBounds("00:00", 0, 5, bounds)
        frameSize = (bounds.width() + MediaUtils.systemDpToPx(52).toInt()).toFloat()

        mSliderContainer.orientation = VERTICAL
        mSliderContainer.setTrackView(this)
        addView(timeLineView)
        addView(mVTimeView, LayoutParams(LayoutParams.WRAP_CONTENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt()))
        addView(mSliderContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT))
    }

    /** The timeline's length in milliseconds: sizes the ruler, the frame strip and the sliders. */
    fun setDuration(durationMs: Long) {
        timeLineView.duration = durationMs
        mVTimeView.secondWidth = frameSize / scaleTime
        mSliderContainer.frameWidth = frameSize
        mSliderContainer.scaleTime = scaleTime
        mSliderContainer.tickCount = durationMs
        mSliderContainer.layoutParams.width = (durationMs / 1000f * frameSize / scaleTime).toInt()
        timeLineView.requestLayout()
        mVTimeView.requestLayout()
        mSliderContainer.requestLayout()
    }

    /** A slider being dragged stops the timeline from scrolling. */
    fun setenableScrolling(enable: Boolean) {
        (parent as? TrackViewSlider)?.setEnableScolling(enable)
    }
}
