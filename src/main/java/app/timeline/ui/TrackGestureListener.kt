/*
 * Lets a user long-press a TrimmerView and drag it across its LinearLayout parent to shift the
 * trimmed range as a block. The long press vibrates, hands the parent's drag events to this object
 * and starts a drag whose local state is the track itself. Drag location events scroll the track
 * with the finger. The drop turns the x position into a start tick and moves both thumbs with
 * their spacing kept.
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
import kotlin.math.abs

class TrackGestureListener(val trackView: TrimmerView): GestureDetector.SimpleOnGestureListener(),
    View.OnDragListener {

    override fun onLongPress(e: MotionEvent) {
        Log.d("AlTrackView", "Longpress detected")

        // making device vibrate
        val context = trackView.context
        MediaUtils.vibrateShort(context)
        // changing parent draglistener, track will call this listener

        val parent = trackView.parent
        // Without a LinearLayout parent, no listener is attached.
        val layout = parent as? LinearLayout
        layout?.setOnDragListener(this)


        //dragging the track
        val shadowMeasure = abs(trackView.mRightThumb.x - trackView.mLeftThumb.x).toInt()

        // The shadow width is the pixel gap between the thumbs, so it matches the trimmed span.
        val dragShadowBuilder =
            ColorDragShadow(trackView, shadowMeasure, e.x, e.y, trackView.trackColor)
        val data = ClipData.newPlainText("pos", "${e.x}")
        trackView.startDrag(data, dragShadowBuilder, trackView, 0)


    }

    override fun onDrag(v: View, event: DragEvent): Boolean {

        // actual code to move the track view, it will call everyTime track scrolls

        when (event.action) {

            // The shared return true after the when keeps drag events flowing to this listener.
            DragEvent.ACTION_DRAG_STARTED -> // do nothing
                Log.d("AlTrackView", "onDrag: ACTION_DRAG_STARTED")
            DragEvent.ACTION_DRAG_ENTERED ->
                Log.d("AlTrackView", "onDrag: ACTION_DRAG_ENTERED")
            DragEvent.ACTION_DRAG_EXITED ->
                Log.d("AlTrackView", "onDrag: ACTION_DRAG_EXITED")
            DragEvent.ACTION_DRAG_LOCATION -> {
                // on track drag
                TrimmerView.performHorizontalScroll(trackView, event.x)
            }


            DragEvent.ACTION_DROP -> {
                // Dropped, reassign View to ViewGroup

                val view = event.localState


                val rangeSlider = view as TrimmerView

                val parent = rangeSlider.parent
                val container = parent as ViewGroup

                // The position is saved before removal so the track is re-added at the same index.
                val index = container.indexOfChild(view)
                container.removeView(view)

                val owner = v as LinearLayout
                // convert x pos to tick count
                // adding slider according to dragged pos

                var newStartThumb = event.x/v.width * rangeSlider.tickEnd

                // The drop x maps to a tick: x 600 on a 1200 px parent with tickEnd 50 gives 25.
                // The span comes from trackView's thumbs.
                val currSeLectedRange = arrayOf(trackView.mLeftThumb.rangeIndex, trackView.mRightThumb.rangeIndex)
                // trackSize(tick count)

                val trackSize = currSeLectedRange[1]-currSeLectedRange[0]
                var endThumb = newStartThumb.toInt() + trackSize
                // The end is clamped at tickEnd while the span is kept: with span 10, start 45
                // becomes end 50 and start 40.
                if(endThumb>rangeSlider.tickEnd){
                    endThumb=rangeSlider.tickEnd
                    newStartThumb = (endThumb - trackSize).toFloat()

                }


                Log.d("rangeSlider", "onDrag: $endThumb $trackSize ${newStartThumb}")
                owner.addView(view, index)
                // The left thumb moves before the right, and a true result from moveThumb triggers
                // notifyRangeChanged.
                val forceNotify = trackView.moveThumb(trackView.mLeftThumb, newStartThumb.toInt())
                if(forceNotify){
                    trackView.notifyRangeChanged()
                }
                val forceNotifyRight = trackView.moveThumb(trackView.mRightThumb, endThumb)
                if(forceNotifyRight){
                    trackView.notifyRangeChanged()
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
