/*
 * Lets a user long-press a RangeSlider and drag it along its LinearLayout parent, shifting the
 * whole selected range. A long press vibrates, makes this object the parent's drag listener and
 * starts a system drag with the slider as local state, so the parent then routes drag events into
 * onDrag. While dragging, the slider scrolls to follow the finger. On drop, the x position becomes
 * a start tick and both thumbs move while keeping their spacing.
 */
package app.timeline.ui

import android.content.ClipData
import android.util.Log
import android.view.DragEvent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.util.ColorDragShadow
import app.effects.MediaUtils
import com.melbeza.videoEditor.widgets.RangeSlider
import kotlin.math.abs

class RangeSliderGestureListener(val rangeSlider: RangeSlider): GestureDetector.SimpleOnGestureListener(),
    View.OnDragListener {

    override fun onLongPress(e: MotionEvent) {
        Log.d("AlTrackView", "Longpress detected")

        // making device vibrate
        val context = rangeSlider.context
        MediaUtils.vibrateShort(context)
        // changing parent draglistener, track will call this listener

        val parent = rangeSlider.parent
        // The listener is attached only when the parent is a LinearLayout; with any other parent
        // it is not attached.
        val layout = parent as? LinearLayout
        layout?.setOnDragListener(this)


        //dragging the track
        val shadowMeasure = abs(rangeSlider.mRightThumb.x - rangeSlider.mLeftThumb.x).toInt()

        val dragShadowBuilder =
            ColorDragShadow(rangeSlider, shadowMeasure, e.x, e.y, rangeSlider.trackColor)
        val data = ClipData.newPlainText("pos", "${e.x}")
        rangeSlider.startDrag(data, dragShadowBuilder, rangeSlider, 0)


    }

    override fun onDrag(v: View, event: DragEvent): Boolean {

        // actual code to move the track view, it will call everyTime track scrolls

        when (event.action) {

            // Falling through to the final return true keeps the parent receiving the later drag
            // events.
            DragEvent.ACTION_DRAG_STARTED -> // do nothing
                Log.d("AlTrackView", "onDrag: ACTION_DRAG_STARTED")
            DragEvent.ACTION_DRAG_ENTERED ->
                Log.d("AlTrackView", "onDrag: ACTION_DRAG_ENTERED")
            DragEvent.ACTION_DRAG_EXITED ->
                Log.d("AlTrackView", "onDrag: ACTION_DRAG_EXITED")
            DragEvent.ACTION_DRAG_LOCATION -> {
                // on track drag
                RangeSlider.performHorizontalScroll(rangeSlider, event.x)
            }


            DragEvent.ACTION_DROP -> {
                // Dropped, reassign View to ViewGroup

                val view = event.localState


                val rangeSlider = view as RangeSlider

                val parent = rangeSlider.parent
                val container = parent as ViewGroup

                // The index is read before removal so the slider goes back at the same child
                // position.
                val index = container.indexOfChild(view)
                container.removeView(view)

                val owner = v as LinearLayout
                // convert x pos to tick count
                // adding slider according to dragged pos

                var newStartThumb = event.x/v.width * rangeSlider.tickEnd

                // The drop x is mapped to a tick: x 300 on a 1200 px parent with tickEnd 100 gives
                // 25. The thumb indices come from the listener's own slider, not the local-state
                // view.
                val currSeLectedRange = arrayOf(this.rangeSlider.mLeftThumb.rangeIndex, this.rangeSlider.mRightThumb.rangeIndex)
                // trackSize(tick count)

                val trackSize = currSeLectedRange[1]-currSeLectedRange[0]
                var endThumb = newStartThumb.toInt() + trackSize
                // The end is clamped to tickEnd and the span is kept: with span 20, start 90 would
                // end at 110, so the end becomes 100 and the start becomes 80.
                if(endThumb>rangeSlider.tickEnd){
                    endThumb=rangeSlider.tickEnd
                    newStartThumb = (endThumb - trackSize).toFloat()

                }


                Log.d("rangeSlider", "onDrag: $endThumb $trackSize ${newStartThumb}")
                owner.addView(view, index)
                // The left thumb moves first. Each updateThumbIndex that returns true is followed
                // by an explicit notifyRangeChanged.
                val forceNotify = this.rangeSlider.updateThumbIndex(this.rangeSlider.mLeftThumb, newStartThumb.toInt())
                if(forceNotify){
                    this.rangeSlider.notifyRangeChanged()
                }
                val forceNotifyRight = this.rangeSlider.updateThumbIndex(this.rangeSlider.mRightThumb, endThumb)
                if(forceNotifyRight){
                    this.rangeSlider.notifyRangeChanged()
                }

                v.visibility = View.VISIBLE
            }

            DragEvent.ACTION_DRAG_ENDED ->
                Unit

            else -> return false // unknow action type received by View.OnDragListener
        }




        return true
    }

}
