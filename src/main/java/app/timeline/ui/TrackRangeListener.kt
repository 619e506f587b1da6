/*
 * Turns TrimmerView range changes into one sticker-listener report for the thumb that moved, then
 * scrolls to that thumb and stores the new range.
 */
package app.timeline.ui

import android.util.Log
import android.view.ViewGroup

class TrackRangeListener(val trackView: TrimmerView): TrimmerView.OnTrimmerChangeListener {

    override fun onRangeChanged(rangeSlider: TrimmerView, leftIndex: Int, rightIndex: Int) {


        // on track update from trimmerview

        Log.d("rangeSlider", "onRangeChange: $leftIndex  $rightIndex")
        val newRange = listOf(rangeSlider.mLeftThumb.rangeIndex, rangeSlider.mRightThumb.rangeIndex)
        // on change track
        val currSeLectedRange = trackView.selectedIndices!!
        // Left wins when both thumbs differ, and an unchanged range returns early. The !! calls
        // require selectedIndices, tag and sliderType to be set.
        val changedValue = if(currSeLectedRange[0] != newRange[0]){
            // left slider changed
            newRange[0]
        }else if(currSeLectedRange[1]!=newRange[1]){
            // right slider changed
            newRange[1]
        }
        else{
            return
        }

        var endTick = newRange[1]
        // Sticker tracks report an end one tick lower, so [10, 30] is reported with end 29. The
        // scroll still uses the unadjusted changed tick.
        if (trackView.sliderType == TrackType.STICKER) {
            endTick -= 1
        }
        trackView.stickerListener?.onSliderThumbMoved(
            rangeSlider,
            trackView.tag!!,
            trackView.sliderType!!,
            changedValue.toFloat(),
            newRange[0].toFloat(),
            endTick.toFloat(),
            true
        )

        val parent = trackView.parent
        val container = parent as ViewGroup
        val parentWidth = container.width

        // scrolling the track
        TrimmerView.performHorizontalScroll(trackView, changedValue/trackView.tickEnd.toFloat() * parentWidth)
        trackView.selectedIndices = newRange

    }
}
