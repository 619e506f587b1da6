/*
 * Reports which thumb of a RangeSlider moved to its sticker listener, then scrolls to that thumb's
 * position.
 */
package app.timeline.ui

import android.util.Log
import android.view.ViewGroup
import com.melbeza.videoEditor.widgets.RangeSlider

class RangeSliderListener(val slider:RangeSlider): RangeSlider.RangeChangeListener {

    override fun onRangeChange( rangeSlider: RangeSlider, leftIndex: Int, rightIndex: Int) {


        // on track update from trimmerview

        Log.d("rangeSlider", "onRangeChange: $leftIndex  $rightIndex")
        val newRange = listOf(rangeSlider.mLeftThumb.rangeIndex, rangeSlider.mRightThumb.rangeIndex)
        // on change track
        val currSeLectedRange = slider.selectedIndices!!
        // Only one value is reported, and left is checked first: stored [10, 30] and new [12, 30]
        // give 12. If nothing changed, it returns without reporting or scrolling.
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

        slider.stickerSliderChangedListener?.onSliderThumbMoved(
            rangeSlider,
            slider.tag!!,
            slider.sliderType!!,
            changedValue.toFloat(),
            newRange[0].toFloat(),
            newRange[1].toFloat(),
            true
        )

        // Scroll x is the tick's share of tickEnd times the parent width: tick 12, tickEnd 100 and
        // width 1000 give 120.
        val parent = slider.parent
        val container = parent as ViewGroup
        val parentWidth = container.width

        // scrolling the track
        RangeSlider.performHorizontalScroll(slider, changedValue/slider.tickEnd.toFloat() * parentWidth)
        // The range is stored last, so the next callback compares against it.
        slider.selectedIndices = newRange

    }
}
