/*
 * A horizontal range selector: a ViewGroup whose two child thumb views use their x translation to
 * mark a left and a right tick index on an evenly spaced scale. In init, styled attributes set up
 * the paints, the thumbs, the tick count and the starting indices. Pixel positions are applied
 * later by moveThumb from onSizeChanged, because the interval length depends on the measured
 * width. onTouchEvent presses a thumb on down, moves it by pixel deltas while tracking its rounded
 * index, and snaps it to a whole index on release, reporting each index change to the change
 * listener.
 */
package app.timeline.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.Toast
import app.StyleableResources
import app.editor.callback.EditorCallback
import app.effects.MediaUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melbeza.R
import com.melbeza.videoEditor.widgets.SliderLayout
import kotlin.math.abs

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
open class TrimmerView(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs) {

    /**
     * Called with both thumb indices whenever notifyRangeChanged runs, which happens after a drag
     * or a release snap changes a thumb's index.
     */
    interface OnTrimmerChangeListener {
        fun onRangeChanged(
            rangeSeekbar: TrimmerView,
            leftThumbIndex: Int,
            rightThumbIndex: Int
        )
    }
    private lateinit var maskPaint:Paint
    private lateinit var linePaint:Paint
    private lateinit var trackPaint:Paint
    private lateinit var labelPaint:TextPaint
    lateinit var mLeftThumb:Thumb
    lateinit var mRightThumb:Thumb
    private var changeListener: OnTrimmerChangeListener? = null
    /**
     * Holds [left, right] as of the last setRangeIndices call; dragging a thumb does not refresh
     * it.
     */
    @JvmField var selectedIndices: List<Int>? = null
    private var thumbWidth:Int = 0
    private var defaultLineSize:Float = 0f
    /**
     * Thickness of the top and bottom border bars; setSliderSelected switches it between
     * defaultLineSize and 0.
     */
    private var lineSize:Float = 0f
    private var tickStart:Int = 0
    var tickEnd:Int = 5
        private set
    private val tickStep:Int = 1
    /**
     * Number of gaps between ticks, which is also the highest index a thumb may take; with the
     * defaults (5 - 0) / 1 = 5, indices run 0..5.
     */
    private var intervalCount:Int = (tickEnd - tickStart ) / tickStep

    private lateinit var gestureDetector: GestureDetector
    /**
     * Drag state for onTouchEvent: a drag starts once the finger passes the touch slop from
     * dragStartX, and each move is measured from lastX; all three reset on up or cancel.
     */
    private var isDragging = false
    private var dragStartX = 0
    private var lastX = 0
    private  var touchSlop = 0
    var bitmap:Bitmap? = null
    /**
     * Stays 0 until a bitmap is drawn; onDraw then uses it to push the label start past the
     * bitmap.
     */
    private var bitmapWidth = 0
    /**
     * Set by checkAudioLimit while dragging and read on release, where it shows a toast once and
     * is cleared.
     */
    var exceedsAudioLimit:Boolean = false

    var stickerListener: EditorCallback? = null
    var label:String? = null
    private var labelSize = Point()
    /**
     * The span right - left from the last setRangeIndices call; for AUDIO tracks a drag may not
     * widen the range beyond it.
     */
    @JvmField var maxSpan = 0
    var trackView:TrackView? = null
    private var selected = false
    var gestureEnabled = true
    var trackColor = Color.BLACK
        private set
    var unselectedBgColor = 0
    var sliderType = TrackType.STICKER
    /**
     * 0 while selected and 20 while unselected, so only unselected tracks get rounded corners.
     */
    private var roundRadius = 0f
    var touchEnabled = true

    init {
        intervalCount = (tickEnd - tickStart) / tickStep
        gestureDetector = GestureDetector(TrackGestureListener(this))

        val a = context.obtainStyledAttributes(
            attrs, StyleableResources.attrIdsGroupFive, 0, 0
        )


        thumbWidth =
            a.getDimensionPixelOffset(8, 7)
        defaultLineSize =
            a.getDimensionPixelOffset(3, 1).toFloat()
        lineSize = defaultLineSize

        maskPaint = Paint().apply {
            color = a.getColor(4, Color.TRANSPARENT)
        }

        linePaint = Paint().apply {
            color =
                a.getColor(2, Color.BLACK)
        }

        trackColor = a.getColor(10, Color.BLACK)
        trackPaint = Paint().apply {
            this.color = trackColor

        }

        labelPaint = TextPaint().apply {
            color = Color.WHITE
            textSize = MediaUtils.systemDpToPx(12)
        }



        val mTouchSlop =ViewConfiguration.get(context)
        touchSlop = mTouchSlop.scaledTouchSlop
        val leftThumbDrawable =
            a.getDrawable(0)
        val rightThumbDrawable =
            a.getDrawable(6)
        mLeftThumb = Thumb(
            context, thumbWidth, leftThumbDrawable ?: ColorDrawable(Color.BLACK)
        )
        mRightThumb = Thumb(
            context, thumbWidth, rightThumbDrawable ?:  ColorDrawable(Color.BLACK)
        )


        // setTickCount must run before setRangeIndices, because the bounds check there uses the
        // intervalCount it sets; the default right index read on the next line is also the updated
        // intervalCount.
        setTickCount(a.getInteger(9, tickEnd))


        setRangeIndices(
            a.getInteger(1, tickStart),
            a.getInteger(7, intervalCount)
        )

        unselectedBgColor = a.getColor(11, Color.LTGRAY)
        // The typed array is recycled only after every attribute read, since it may not be used
        // afterwards.
        a.recycle()

        // The thumbs are the only children; onLayout puts both at the origin and their x
        // translation places them.
        addView(mLeftThumb)
        addView(mRightThumb)
        setWillNotDraw(false)

        // A TrackRangeListener is registered by default; there is a single listener slot, so a
        // later setOnTrimmerChangeListener call replaces it.
        setOnTrimmerChangeListener(TrackRangeListener(this))
    }

    /**
     * Travel for a thumb's left edge is the width minus one thumb width, so a right thumb at the
     * last index still fits; e.g. width 500 and thumb 20 give 480. Before measurement the width is
     * 0, so this is 0.
     */
    private fun getRangeLength():Float {
        return if(measuredWidth < thumbWidth) {
            0f
        }else{
            (measuredWidth - thumbWidth).toFloat()
        }
    }

    /**
     * e.g. 480 px of travel over 5 intervals gives 96 px per tick.
     */
    private fun getIntervalLength():Float {
        return getRangeLength() / intervalCount
    }

    /**
     * Returns true, and raises the flag, only for AUDIO tracks whose span exceeds maxSpan; every
     * other case clears the flag.
     */
    fun checkAudioLimit(leftIndex:Int, rightIndex:Int) :Boolean {
        return if(sliderType == TrackType.AUDIO && rightIndex - leftIndex > maxSpan) {
            exceedsAudioLimit = true
            true
        }else{
            exceedsAudioLimit = false
            false
        }
    }

    /**
     * Rounds to the nearest tick: at 96 px per interval, position 250 gives 2.6, which rounds to
     * 3.
     */
    fun positionToIndex(position:Float) = Math.round(position / getIntervalLength())

    /**
     * The pixel position is always set, but true is returned only when the index changes, so
     * callers notify listeners just then; this method never notifies.
     */
    fun moveThumb(thumb: Thumb, index:Int) :Boolean{
        thumb.x = (index * getIntervalLength())

        if (thumb.rangeIndex != index) {
            thumb.setTickIndex(index)
            return true
        }
        return false
    }



    fun notifyRangeChanged() {
        changeListener?.onRangeChanged(this, mLeftThumb.rangeIndex, mRightThumb.rangeIndex)
    }

    /**
     * Both indices must lie in tickStart..intervalCount inclusive, or IllegalArgumentException is
     * thrown. Only the thumbs' indices change here; their x positions are set by moveThumb. No
     * listener is notified.
     */
    fun setRangeIndices(leftIndex:Int, rightIndex:Int) {
        require(!(leftIndex < tickStart || rightIndex < tickStart || leftIndex > intervalCount
                || rightIndex > intervalCount)) {
            "Thumb index left " + leftIndex + ", or right " + rightIndex +
                    " is out of bounds. Check that it is greater than the minimum (" +
                    tickStart + ") and less than the maximum value (" + tickEnd + ")"
        }

        if (mLeftThumb.rangeIndex != leftIndex)
            mLeftThumb.setTickIndex(leftIndex)

        if (mRightThumb.rangeIndex != rightIndex)
            mRightThumb.setTickIndex(rightIndex)

        selectedIndices = listOf(mLeftThumb.rangeIndex, mRightThumb.rangeIndex)
        // Taken from the arguments, this becomes the largest span an AUDIO track can be dragged
        // to.
        maxSpan = rightIndex - leftIndex
    }

    fun getLeftIndex() :Int{
        return mLeftThumb.rangeIndex
    }

    fun getRightIndex() :Int{
        return mRightThumb.rangeIndex
    }

    fun getMLineSize() = lineSize
    fun getTickStart() = tickStart

    fun setMLineSize(lineSize: Float) {
        this.lineSize = lineSize
    }

    fun setLineSize(lineSize: Float) {
        this.lineSize = lineSize
    }

    fun getMThumbWidth() = thumbWidth

    fun setMThumbWidth(thumbWidth: Int) {
        this.thumbWidth = thumbWidth
    }

    /**
     * Thumb positions come from their x translation. The band runs from the left thumb's right
     * edge to the right thumb's left edge, e.g. left x 0, thumb 20 and right x 300 give 20..300.
     */
    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth
        val height = measuredHeight
        val thumbWidth = mLeftThumb.measuredWidth
        val leftThumbOffset = mLeftThumb.x
        val rightThumbOffset = mRightThumb.x
        // Top edge of the bottom border bar.
        val d = height - lineSize
        canvas.drawRect(
            (leftThumbOffset + thumbWidth).toFloat(), 0f,
            rightThumbOffset.toFloat(), lineSize, linePaint
        )
        canvas.drawRect(
            (leftThumbOffset + thumbWidth).toFloat(), d,
            rightThumbOffset.toFloat(), height.toFloat(), linePaint
        )


        // The track fill sits between the two bars; when unselected, lineSize is 0 and it fills
        // the full height.
        canvas.drawRoundRect((leftThumbOffset + thumbWidth).toFloat(),lineSize ,rightThumbOffset.toFloat(), d, roundRadius, roundRadius, trackPaint)

        if (bitmap != null) {
            // The bitmap starts 4 px after the left thumb at a fixed 70 px width, inset vertically
            // by defaultLineSize even while the bars are hidden.
            val tempLeft = (leftThumbOffset + thumbWidth + 4).toInt()
            bitmapWidth = 70
            val rect = Rect(tempLeft, defaultLineSize.toInt(), tempLeft + bitmapWidth, height - defaultLineSize.toInt())
            canvas.drawBitmap(bitmap!!,null, rect, null)
        }

        if(label != null) {
            // The label is ellipsized to the space between the bitmap's end and the right thumb.
            // The baseline at (height + text height) / 2 centres it vertically, using the height
            // measured in setTextLabel.
            val text = TextUtils.ellipsize(label!!, labelPaint, (rightThumbOffset - (leftThumbOffset + thumbWidth + bitmapWidth)).toFloat(), TextUtils.TruncateAt.END)
            canvas.drawText(text.toString(), (leftThumbOffset + thumbWidth + bitmapWidth + 4).toFloat(), ((height + labelSize.y) / 2).toFloat(), labelPaint)
        }
        // The masks are drawn last, so they shade over the track outside the selected range. The
        // left mask appears only once the left thumb has moved off zero.
        if (leftThumbOffset > 0) {
            canvas.drawRect(
                0f,
                0f,
                (leftThumbOffset + this.thumbWidth).toFloat(),
                height.toFloat(),
                maskPaint
            )
        }
        // The right mask starts at the right thumb's left edge, so it covers that thumb as well.
        if (rightThumbOffset < width - this.thumbWidth) {
            canvas.drawRect(
                rightThumbOffset.toFloat(),
                0.0f,
                width.toFloat(),
                height.toFloat(),
                maskPaint
            )
        }
    }

    /**
     * Both thumbs are laid out at the origin and placed horizontally by their x translation alone.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val thumbWidth = mLeftThumb.measuredWidth
        val thumbHeight = mLeftThumb.measuredHeight
        mLeftThumb.layout(0, 0, thumbWidth, thumbHeight)
        mRightThumb.layout(0, 0, thumbWidth, thumbHeight)
    }

    /**
     * Width is forced to EXACTLY the size the parent gives, and both thumbs receive the same
     * specs.
     */
    override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        val widthMode = MeasureSpec.EXACTLY
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode)
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        mLeftThumb.measure(newWidthMeasureSpec, heightMeasureSpec)
        mRightThumb.measure(newWidthMeasureSpec, heightMeasureSpec)
    }



    /**
     * Pixel positions are re-derived for the new interval length. Indices do not change, so the
     * return value is ignored and nothing is notified.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        moveThumb(mLeftThumb, mLeftThumb.rangeIndex)
        moveThumb(mRightThumb, mRightThumb.rangeIndex)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent):Boolean {
        var moved = false

        // A scroll touch must fall inside the band, at least a thumb width right of the left thumb
        // and more than one before the right thumb. The select area spans from the left thumb's
        // left edge to the right thumb's right edge.
        val isScrollTouch = (event.x >= mLeftThumb.x + thumbWidth && event.x < mRightThumb.x- thumbWidth)
        val isSlideSet = (event.x >= mLeftThumb.x && event.x < mRightThumb.x+ thumbWidth)
        // Selection happens before any other check, even when touchEnabled is false.
        if(isSlideSet) {
            if(!selected) {
                setSliderSelected(true)
            }

        }

        // When the gesture detector consumes a touch in the band, thumb handling is skipped for
        // that event.
        if(gestureEnabled && isScrollTouch && gestureDetector.onTouchEvent(event)) {
            return true
        }

        // Runs before the touchEnabled check, so the track view's scrolling is turned back on at
        // every up.
        when (event.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_UP ->{
                Log.d("AlTrackView", "onTouchEvent: up")
                trackView?.setenableScrolling(true)
            }
            MotionEvent.ACTION_DOWN ->{
                if(isScrollTouch) {
                    trackView?.setenableScrolling(false)
                }
            }
        }

        if (!touchEnabled) {
            return false
        }

        if (isEnabled) {
            // The action is not masked here, so only plain single-pointer actions match the cases
            // below.
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val curX = event.x.toInt()

                    // Before the slop is passed, moves are ignored but lastX still updates, so the
                    // first drag delta is measured from the previous event rather than from the
                    // down point.
                    if (!isDragging && abs(curX - dragStartX) > touchSlop) {
                        isDragging = true
                    }
                    if (isDragging) {
                        val dx = curX - lastX
                        if (mLeftThumb.isPressed) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            val newX = mLeftThumb.x + dx

                            // Calculate boundaries for the left thumb
                            val intervalLength = getIntervalLength()
                            // With tickStart 0 and step 1, minX is 0 and maxX is tickEnd
                            // intervals, e.g. 5 × 96 = 480. Because the comparisons are strict, a
                            // dragged thumb never lands exactly on either end.
                            val minX = (tickStart / tickStep) * intervalLength
                            val maxX = (tickEnd / tickStep) * intervalLength

                            // Convert positions to indexes for validation
                            val newLeftIndex = positionToIndex(newX)

                            // Validate movement
                            if (!checkAudioLimit(newLeftIndex, mRightThumb.rangeIndex) &&
                                newX > minX &&
                                newX < maxX &&
                                newX < mRightThumb.x) {

                                // The thumb follows the finger freely while its index tracks the
                                // rounded position, and the listener hears each index change
                                // during the drag.
                                mLeftThumb.x = newX
                                val newIndex = positionToIndex(newX)
                                if (mLeftThumb.rangeIndex != newIndex) {
                                    mLeftThumb.setTickIndex(newIndex)
                                    notifyRangeChanged()
                                }
                            }
                            // The redraw and consumption happen even when the move was rejected.
                            invalidate()
                            moved = true
                        } else if (mRightThumb.isPressed) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            val newX = mRightThumb.x + dx

                            // Calculate boundaries for the right thumb
                            val intervalLength = getIntervalLength()
                            val minX = (tickStart / tickStep) * intervalLength
                            val maxX = (tickEnd / tickStep) * intervalLength

                            // Convert positions to indexes for validation
                            val newRightIndex = positionToIndex(newX)

                            // Validate movement
                            if (!checkAudioLimit(mLeftThumb.rangeIndex, newRightIndex) &&
                                newX > minX &&
                                newX < maxX &&
                                newX > mLeftThumb.x) {

                                // Mirrors the left thumb: the right thumb must stay strictly right
                                // of the left thumb's pixel position.
                                mRightThumb.x = newX
                                val newIndex = positionToIndex(newX)
                                if (mRightThumb.rangeIndex != newIndex) {
                                    mRightThumb.setTickIndex(newIndex)
                                    notifyRangeChanged()
                                }
                            }
                            invalidate()
                            moved = true
                        }
                    }

                    lastX = curX
                }

                // On release, the pressed thumb snaps to a whole tick.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // The toast shows once per gesture, however many moves hit the audio limit.
                    if (exceedsAudioLimit){
                        val msg = context.getText(R.string.msg_exceed_audio_val)
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        exceedsAudioLimit = false
                    }

                    isDragging = false
                    lastX = 0
                    dragStartX = 0
                    parent.requestDisallowInterceptTouchEvent(false)

                    // The left index rounds from its pixel position; if it reaches the right
                    // index, it is pulled back one. E.g. right at 3 and left rounding to 3 gives
                    // 2.
                    if (mLeftThumb.isPressed) {
                        val leftIndex = positionToIndex(mLeftThumb.x)
                        var moveIndex =
                            if (mRightThumb.rangeIndex <= leftIndex) mRightThumb.rangeIndex - 1 else leftIndex
                        if(moveThumb(mLeftThumb, moveIndex))
                            notifyRangeChanged()
                        mLeftThumb.isPressed = false
                        invalidate()
                    } else if (mRightThumb.isPressed) {
                        // If the right index falls to or below the left index, it is pushed to
                        // left + 1. E.g. left at 2 and right rounding to 2 gives 3.
                        val rightIndex = positionToIndex(mRightThumb.x)
                        var moveIndex =
                            if (mLeftThumb.rangeIndex >= rightIndex) mLeftThumb.rangeIndex + 1 else rightIndex
                        if(moveThumb(mRightThumb, moveIndex))
                            notifyRangeChanged()
                        mRightThumb.isPressed = false
                        invalidate()
                    } else {
                        // A release with no thumb pressed is not consumed.
                        return false
                    }
                    moved = true
                }

                MotionEvent.ACTION_DOWN -> {
                    val curX = event.x.toInt()
                    val curY = event.y.toInt()
                    dragStartX = curX
                    lastX = curX
                    isDragging = false

                    // The left thumb is tested first, so where the two thumbs overlap the left one
                    // wins; a down off both thumbs is not consumed.
                    if (!mLeftThumb.isPressed && mLeftThumb.hitTest(curX, curY))
                        mLeftThumb.isPressed = true
                    else if (!mRightThumb.isPressed && mRightThumb.hitTest(curX, curY))
                        mRightThumb.isPressed = true
                    else
                        return false
                    // A scrolling parent would take the gesture at the touch slop, before a drag
                    // starts, so a pressed thumb keeps it from the parent from the start.
                    parent.requestDisallowInterceptTouchEvent(true)

                    moved = true
                }
            }
        }

        return moved
    }

    fun setMaskColor(color: Int) {
        maskPaint.color = color
    }

    fun setLineColor(color: Int) {
        linePaint.color = color
    }

    fun setOnStickerSliderChangedListener(listener: EditorCallback?) {
        stickerListener = listener
    }

    /**
     * Glide loads the image asynchronously with every disk cache strategy. On success, the result
     * replaces bitmap and triggers a redraw; clearing the load leaves the current bitmap in place.
     */
    fun setBitmapUrl(url:String?) {
        Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
                invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Rasterizes the drawable at its intrinsic size into a new ARGB bitmap. Nothing is invalidated
     * here, so it appears on the next redraw.
     */
    fun setDrawableICon(icon: Int) {
        val unwrappedDrawable = context.getDrawable(icon)
        if (unwrappedDrawable != null) {
            val bitmap = Bitmap.createBitmap(unwrappedDrawable.intrinsicWidth, unwrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            unwrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
            unwrappedDrawable.draw(canvas)
            this.bitmap = bitmap

        }


    }

    fun setLeftThumbDrawable(icon: Drawable?) {
        mLeftThumb.setThumbDrawable(icon)
    }
    fun setRightThumbDrawable(icon: Drawable?) {
        mRightThumb.setThumbDrawable(icon)
    }

    /**
     * Bounds come from at most the first five characters; onDraw uses their height to centre the
     * label.
     */
    fun setTextLabel(text:String) {
        label = text
        val mTextBounds = Rect()
        labelPaint.getTextBounds(text, 0, minOf(text.length, 5), mTextBounds)
        labelSize.x = mTextBounds.width()
        labelSize.y = mTextBounds.height()
    }


    /**
     * Unlike setMThumbWidth, this also resizes both thumbs, keeping the field that drives the
     * range math in step with them.
     */
    fun setThumbWidth(thumbWidth: Int) {
        this.thumbWidth = thumbWidth
        mLeftThumb.setThumbWidth(thumbWidth)
        mRightThumb.setThumbWidth(thumbWidth)
    }

    /**
     * Only stored; trackPaint takes it on the next setSliderSelected(true).
     */
    fun setTrackColor(color: Int) {
        trackColor = color
    }

    /**
     * Selecting notifies the sticker listener and asks the parent, which must be a SliderLayout or
     * the cast throws, to select this view by its tag. It then shows the thumbs and square bars.
     * Deselecting hides the thumbs, drops the bars and rounds the track in the unselected colour.
     */
    open fun setSliderSelected(isSelected:Boolean) {
        selected = isSelected
        if(isSelected) {
            trackPaint.color = trackColor
            if(stickerListener != null) {
                stickerListener?.onSliderItemSelected(this,tag,sliderType)
            }
            (parent as SliderLayout).selectSliderById(tag.toString())
            mLeftThumb.visibility = View.VISIBLE
            mRightThumb.visibility = View.VISIBLE
            lineSize = defaultLineSize
            roundRadius = 0f
        }else {
            trackPaint.color = unselectedBgColor
            mLeftThumb.visibility = View.GONE
            mRightThumb.visibility = View.GONE
            lineSize = 0f
            roundRadius = 20f

        }
        invalidate()
    }

    /**
     * Requires more than one interval; e.g. count 5 with tickStart 0 and step 1 gives 5. Existing
     * thumb indices are neither checked nor moved.
     */
    fun setTickCount(count:Int) {
        val interval = (count + tickStart) / tickStep

        require(!(interval <= 1)) { "tickCount less than 2; invalid tickCount." }

        tickEnd = count
        intervalCount = interval

    }

    fun setOnTrimmerChangeListener(tickChangeListener: OnTrimmerChangeListener?) {
        changeListener = tickChangeListener
    }


    companion object {
        /**
         * Nudges the track view's HorizontalScrollView parent by 15 px when x is within 50 px of a
         * 300 px window's edges, measured from the current scroll. E.g. x 420 at scrollX 100 gives
         * 320, and 320 + 50 > 300 scrolls right. Nothing happens without a trackView.
         */
        fun performHorizontalScroll(trimmerView: TrimmerView, x: Float) {
            trimmerView.trackView?.run{
                val scrollView = parent as HorizontalScrollView
                val currentScrollX = scrollView.scrollX
                val visibleWidth = 300
                val margin = 50
                val scrollAmount = 15

                Log.d("AlTrackView", "performHorizontalScroll: ${x} ${currentScrollX}")

                val relativeX = Math.round(x) - currentScrollX

                // Check if near left edge
                if (relativeX < margin) {
                    scrollView.smoothScrollBy(-scrollAmount, 0)
                }

                // Check if near right edge
                if (relativeX + margin > visibleWidth) {
                    scrollView.smoothScrollBy(scrollAmount, 0)
                }
            }
        }
    }

}
