/*
 * Draws a time ruler with one label cell per step of scale seconds, each cell as wide as the text
 * 00:00 plus a fixed gap, over a black background. measureTexts derives both the label list and
 * the track width. onDraw calls it on every draw, and onMeasure sizes the view from the track
 * width it last computed.
 */
package app.timeline.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.View
import app.common.util.ImageUtils
import app.effects.MediaUtils
import java.math.BigDecimal
import kotlin.math.min

class TimeLineView(context: Context): View(context) {

    private var trackWidth = 0
    private var scale = 1f
    var duration = 0L
        set(value) {
            // Zero, negative or repeated values are ignored. The rebuild is posted so it runs
            // after the current message.
            if(value>0L && field != value){
                field = value

                post {
                    timeTexts.clear()
                    measureTexts()
                    requestLayout()

                }
            }
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textSize = Point()
    private val timeTexts = ArrayList<String>()
    private var gap = 0f

    init {

        textPaint.strokeWidth = 3f
        textPaint.color = Color.WHITE
        val resources:Resources = this.context?.resources ?: Resources.getSystem()
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics
        )

        val bounds = Rect()
        val dummyTime = "00:00"
        // All cells are sized from this sample text.
        textPaint.getTextBounds(dummyTime, 0, dummyTime.length, bounds)
        textSize.x = bounds.width()
        textSize.y = bounds.height()

        gap = MediaUtils.systemDpToPx(52)
        bgPaint.color = Color.BLACK

    }
    fun measureTexts():Int{
        if(duration<=0L){
            timeTexts.clear()
            return 0
        }

        timeTexts.clear()
        // Label units: 5500 ms gives 5.5 at scale 1 and 2.75 at scale 2.
        val timeFloat = duration/1000f/this.scale

        val durationSec = timeFloat.toInt()

        Log.d("TimeLineView", "measureText: $durationSec $duration")
        // calculating track width according to the duration
        trackWidth = textSize.x * durationSec + gap.toInt() * durationSec

        // The fraction is taken from the float's decimal text.
        val bd = BigDecimal( timeFloat.toString() )
        val afterDecimal = bd.remainder( BigDecimal.ONE ).toFloat()
        var time = durationSec

        // A fraction adds a partial cell and one more label: 5.5 gives five full cells, half a
        // cell and six labels.
        if(afterDecimal!=0f){
            trackWidth += ((textSize.x + gap.toInt()) * afterDecimal).toInt()
            time = durationSec+1

            Log.d("TimeLineView", "measureText: $afterDecimal $time")
        }

        Log.d("trackWidth", "timeLine: $trackWidth")
        for (i in 0 until time){
            // Labels step by scale, each product truncated to Int: scale 2 gives 0, 2, 4.
            timeTexts.add(ImageUtils.formatTime((i * this.scale).toInt()))
        }
        return time
    }

    override fun onDraw(c:Canvas?) {
        super.onDraw(c)

        // Labels and track width are rebuilt on each draw. With no positive duration, nothing is
        // drawn.
        val count = measureTexts() - 1
        if(count < 0) return

        for(i in 0 .. count){
            val text = timeTexts[i]
            val startXPos = paddingLeft.toFloat() + (textSize.x + gap) * i;
            // The last cell's background is cut at the track end, so a partial cell shows only its
            // share.
            val bgRight = min(paddingLeft + trackWidth , (startXPos + textSize.x + gap).toInt())

            val bgRect = Rect(
                startXPos.toInt(),
                0,
                bgRight,
                this.measuredHeight);

            // for gap
            c?.drawRect(bgRect, bgPaint)
            // A baseline at (height + text height) / 2 roughly centers the text vertically.
            c?.drawText(
                text,
                startXPos,
                (this.measuredHeight + textSize.y)/2f,
                textPaint
            )
        }

    }



    override fun onMeasure( widthMeasureSpec:Int, heightMeasureSpec:Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var width = MeasureSpec.getSize(widthMeasureSpec)

        // The offered width is ignored: the width is padding plus track width, and the height fits
        // one text line.
        width = paddingLeft  + trackWidth + paddingRight
        val height = paddingTop + textSize.y + paddingBottom
        setMeasuredDimension(width, height)
    }

    fun setScall(scall: Float) {
    }
    /**
     * Only stores the scale, which applies at the next measureTexts.
     */
    fun setScaleTime(scale:Float) {
        this.scale = scale
    }
}
