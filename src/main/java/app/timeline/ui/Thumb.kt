/*
 * Draws one slider thumb as a fixed-width view with the given drawable as background, and holds
 * its index into the slider's ticks. Touches are tested against its hit rectangle widened by 15dp
 * on every side. The pressed state is kept in a private flag instead of View's own.
 */
package app.timeline.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

@SuppressLint("ViewConstructor")
class Thumb(context: Context, private var thumbWidth:Int, private var thumbDrawable: Drawable?) : View(context){

        private var pressed:Boolean = false
        var rangeIndex = 0
        private val hitSlop: Int
        init {

            // 15dp converted to pixels: at density 2 this is 30 px, so a 20x100 rectangle is
            // tested as 80x160.
            hitSlop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
            ).toInt()
            setBackgroundDrawable(thumbDrawable)

        }

        fun setThumbDrawable(drawable: Drawable?) {
            this.thumbDrawable = drawable
        }

        fun setTickIndex(index: Int) {
            this.rangeIndex = index
        }
        fun setThumbWidth(width: Int) {
            this.thumbWidth = width

        }
        /**
         * x and y must be in the parent's coordinates, because getHitRect gives the view's
         * rectangle relative to its parent.
         */
        fun hitTest(x: Int, y: Int):Boolean{
            val hit = Rect()
            this.getHitRect(hit)

            hit.left -= hitSlop
            hit.right += hitSlop
            hit.top -= hitSlop
            hit.bottom += hitSlop
            return hit.contains(x, y)
        }


        override fun isPressed(): Boolean {
            return pressed
        }

        override fun setPressed(pressed: Boolean) {

            this.pressed = pressed;
        }


        /**
         * Width is forced to thumbWidth and height to the size the parent offers, then the
         * drawable bounds follow. A width or drawable set later therefore takes effect only at the
         * next measure.
         */
        override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(thumbWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec),
                    MeasureSpec.EXACTLY
                )
            )
            if(thumbDrawable!=null){
                val bound = thumbDrawable!!
                bound.setBounds(
                    0,
                    0,
                    thumbWidth,
                    measuredHeight
                )
            }
        }


}
