/*
 * Draws a horizontal track segment between two draggable thumbs and turns thumb drags into whole
 * tick indices along a timeline. Ticks map to pixels through frameWidth divided by scaleTime:
 * updateThumbIndex converts an index to a position, positionToIndex goes the other way, and
 * onSizeChanged repositions both thumbs from their stored indices. During a drag a pressed thumb
 * moves freely; on release it snaps to the nearest tick and the new pair is reported through the
 * RangeChangeListener. For audio tracks the span may not grow past maxAudioLength, which
 * setThumbIndices takes from the span it is given. Selection state toggles thumb visibility and
 * border and corner styling, and is forwarded to the parent SliderLayout.
 */
package com.melbeza.videoEditor.widgets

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
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.Toast
import androidx.annotation.DrawableRes
import app.StyleableResources
import app.editor.callback.EditorCallback
import app.timeline.ui.RangeSliderGestureListener
import app.timeline.ui.RangeSliderListener
import app.timeline.ui.Thumb
import app.timeline.ui.TrackType
import app.timeline.ui.TrackView
import app.effects.MediaUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melbeza.R
import kotlin.math.ceil

/**
 * Thumbs are child views laid out at the origin, so their horizontal placement lives entirely in
 * their x property, which drawing, hit tests and drags all read.
 */
open class RangeSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs) {

    /**
     * Receives the left and right tick indices after a thumb's index changes, either during a drag
     * or when it snaps on release.
     */
    interface RangeChangeListener {
        fun onRangeChange(rangeSlider: RangeSlider, leftThumb: Int, rightThumb: Int)
    }

    /**
     * Number of whole ticks the range spans; setThumbIndices accepts indices only from 0 to this
     * value inclusive.
     */
    private var tickCount = 5
    private val tickStep = 1
    val tickStart: Int
        get() = 0
    /**
     * Last tick index; with tickStep 1 it equals tickCount, and during drags it sets the right
     * pixel bound through maxThumbX.
     */
    var tickEnd = 5
        private set

    lateinit var mLeftThumb: Thumb
    lateinit var mRightThumb: Thumb

    /**
     * lastX holds the previous move's x so each ACTION_MOVE applies only the increment; downX is
     * the press position measured against touchSlop.
     */
    private var lastX = 0
    private var downX = 0
    private var isDragging = false
    private var rangeChangeListener: RangeChangeListener? = null
    private lateinit var linePaint: Paint
    private lateinit var maskPaint: Paint
    var mThumbWidth = 0
    var stickerSliderChangedListener: EditorCallback? = null
    var mLineSize  =  0f
    /**
     * The left and right indices as last set by setThumbIndices; drags do not refresh this list.
     */
    @JvmField var selectedIndices: List<Int>? = null
  private lateinit var trackPaint: Paint
    private var thumbBitmap: Bitmap? = null
    private var cornerRadius = 0f
      /**
       * Receives touches that fall strictly between the two thumbs while gestureEnabled is true.
       */
      private val gestureDetector = GestureDetector(RangeSliderGestureListener(this))
     private var frameWidth = 0f
    private var bitmapWidth = 0
    private var gestureEnabled = true
    /**
     * Set as a side effect of checkAudioLimit and read on release to decide whether to show the
     * limit message.
     */
    private var audioLimitExceeded = false
    /**
     * Largest allowed right-minus-left index span for audio sliders; setThumbIndices overwrites it
     * with the span it is given.
     */
    @JvmField var maxAudioLength = 0
    var trackColor : Int = Color.BLACK
        private set
    var sliderType = TrackType.STICKER
        private set
    private var selected = false
    private var touchEnabled = true
    private lateinit var labelPaint: TextPaint
    private var label: String? = null
     private var touchSlop = 0
     private val labelSize = Point()

    private var scaleTime  = 1.0f
      private var trackView : TrackView? = null
    private var defaultLineSize = 0f
    var unselectedBgColor = 0

    /**
     * Reads styled attributes by fixed index; the second argument of each read is the fallback
     * used when the attribute is absent.
     */
    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableResources.attrIdsGroupFive, 0, 0
        )
        mThumbWidth = typedArray.getDimensionPixelOffset(8, 7)
        defaultLineSize = typedArray.getDimensionPixelOffset(3, 1).toFloat()
        mLineSize = defaultLineSize

        maskPaint = Paint().apply {
            color = typedArray.getColor(4, Color.TRANSPARENT)
        }
        linePaint = Paint().apply {
            color = typedArray.getColor(2, Color.BLACK)
        }
        trackPaint = Paint()
        trackColor= typedArray.getColor(10, Color.BLACK)
        trackPaint.color =trackColor

        labelPaint = TextPaint()
        labelPaint.color = Color.WHITE
        labelPaint.textSize = MediaUtils.systemDpToPx(12).toFloat()
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        // thumb drawables
        val leftBackground = typedArray.getDrawable(0)
        val rightBackground = typedArray.getDrawable(6)
        // A missing thumb drawable falls back to a plain black ColorDrawable, so both thumbs
        // always exist before addView.
        mLeftThumb = Thumb(context, mThumbWidth, leftBackground ?:ColorDrawable(Color.BLACK))
        mRightThumb = Thumb(context, mThumbWidth, rightBackground ?: (ColorDrawable(Color.BLACK)))
        // The integer attribute counts seconds, so it is scaled to milliseconds for setTickCount,
        // which rounds back up to whole seconds; tickCount must be set here before setThumbIndices
        // checks bounds against it.
        setTickCount(typedArray.getInteger(9, 5) * 1000L)
        val thumbIndexLeft = typedArray.getInteger(1, 0)
        // Defaulting the right index to tickCount starts the selection across the whole range, and
        // that span then becomes maxAudioLength.
        val thumbIndexRight = typedArray.getInteger(7, tickCount)
        setThumbIndices(thumbIndexLeft, thumbIndexRight)
        unselectedBgColor = typedArray.getColor(11,Color.LTGRAY)
        typedArray.recycle()

        addView(mLeftThumb)
        addView(mRightThumb)
        // ViewGroup skips onDraw by default; clearing this flag lets the track, icon, label and
        // masks render.
        setWillNotDraw(false)
        setRangeChangeListener(RangeSliderListener(this))
    }

    /**
     * Pixels per tick; for example frameWidth 100 and scaleTime 2 give 50.
     */
    private val intervalLength: Float
        private get() = frameWidth / scaleTime

    /**
     * Usable travel width: measured width minus one thumb, clamped to 0 when the view is narrower
     * than a thumb.
     */
    private val rangeLength: Float
        get() {
            val myWidth = measuredWidth
            return if (myWidth < mThumbWidth) {
                0f
            } else (myWidth - mThumbWidth).toFloat()
        }

    val leftIndex: Int
        get() = mLeftThumb.rangeIndex
    val rightIndex: Int
        get() = mRightThumb.rangeIndex

    /**
     * Returns true only for audio sliders whose span exceeds maxAudioLength; for example indices 1
     * and 6 with a limit of 4 give a span of 5 and true. The result is also stored in
     * audioLimitExceeded, which any non-audio slider resets to false.
     */
    fun checkAudioLimit(leftThumbIndex : Int, rightThumbIndex : Int) : Boolean{
        if(sliderType == TrackType.AUDIO){
            if( (rightThumbIndex - leftThumbIndex) > maxAudioLength){
                audioLimitExceeded = true
                return true
            }
        }
        audioLimitExceeded = false
        return false
    }

    /**
     * Rounds to the nearest tick: with 50 px per tick, x = 130 gives round(2.6) = 3.
     */
    fun positionToIndex(position: Float): Int {
        return Math.round(position / intervalLength)
    }

    /**
     * The right thumb is offset by one thumb width so its left edge sits where the range ends,
     * then clamped to stay inside the view. With 50 px per tick and 20 px thumbs, index 3 gives x
     * = 170, capped at measuredWidth − 20. The position is rewritten on every call, but true is
     * returned only when the stored index changed, so callers notify only on real changes.
     */
    fun updateThumbIndex(thumb: Thumb, tickIndex: Int): Boolean {
        thumb.x = intervalLength * tickIndex
        if (thumb == mRightThumb) {
            thumb.x += mThumbWidth.toFloat()
            thumb.x = Math.min((measuredWidth - mThumbWidth).toFloat(), thumb.x)
        }
        Log.d("width_comp", "viewX: "+thumb.x)
        var changed = false
        // Update UI only if the tickIndex has changed
        if (thumb.rangeIndex != tickIndex) {
            thumb.setTickIndex(tickIndex)
            changed = true
        }
        return changed
    }

    /**
     * Reports the thumbs' current indices; does nothing when no listener is set.
     */
    fun notifyRangeChanged() {
        if (rangeChangeListener != null) {
            rangeChangeListener!!.onRangeChange(this, mLeftThumb.rangeIndex, mRightThumb.rangeIndex)
        }
    }

    fun setRangeChangeListener(listener: RangeChangeListener?) {
        this.rangeChangeListener = listener
    }

    /**
     * Indices outside 0..tickCount throw IllegalArgumentException. Only the indices change here;
     * pixel positions follow when onSizeChanged calls updateThumbIndex.
     */
    fun setThumbIndices(leftThumbIndex: Int, rightThumbIndex: Int) {
        require(!(leftThumbIndex < 0 || leftThumbIndex > tickCount || rightThumbIndex < 0 || rightThumbIndex > tickCount)) { "Thumb index left " + leftThumbIndex + ", or right " + rightThumbIndex + " is out of bounds. Check that it is greater than the minimum (" + tickStart + ") and less than the maximum value (" + tickEnd + ")" }
        if (mLeftThumb.rangeIndex != leftThumbIndex) {
            mLeftThumb.setTickIndex(leftThumbIndex)
        }
        if (mRightThumb.rangeIndex != rightThumbIndex) {
            mRightThumb.setTickIndex(rightThumbIndex)
        }
        selectedIndices = listOf(mLeftThumb.rangeIndex, mRightThumb.rangeIndex)
        maxAudioLength = (rightThumbIndex - leftThumbIndex)
    }

    /**
     * The resulting tick count must be above 0.
     *
     * @param durationInMs The duration in milliseconds, rounded up to whole seconds.
     */
    fun setTickCount(durationInMs: Long) {
       // For example 4500 ms gives ceil(4.5) = 5 ticks, while 0 ms gives 0 and fails the require
       // below.
       val tickC = ceil(durationInMs / 1000.0f).toInt()
        val tickCount = tickC / tickStep
        require(tickCount > 0) { "invalid tickCount " + tickCount + " durationInMs: " + durationInMs }
        tickEnd = tickC
        this.tickCount = tickCount
    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight

     // The track spans from the left thumb's right edge to the right thumb's x, so the border
     // lines, fill, icon and label all sit between the thumbs.
     val viewX = mLeftThumb.measuredWidth+mLeftThumb.x
       val xx = mRightThumb.x
         // Top and bottom border strips of height mLineSize; when the slider is unselected
         // mLineSize is 0 and they vanish.
         canvas.drawRect(viewX , 0f, xx,mLineSize, linePaint)
        canvas.drawRect(viewX, (viewHeight).toFloat() - mLineSize, xx, (viewHeight).toFloat(), linePaint)

        canvas.drawRoundRect(viewX, mLineSize, xx, (viewHeight ).toFloat()-mLineSize, cornerRadius,cornerRadius, trackPaint)
      thumbBitmap?.let {

          // The icon is a square whose side is the view height minus both default border lines,
          // inset 4 px from the left thumb; bitmapWidth keeps the last drawn icon's size, 0 if
          // none has been drawn.
          val thumbX = (viewX + 4).toInt()
          bitmapWidth =  (viewHeight - (defaultLineSize*2).toInt())
          val src : Rect = Rect(thumbX,defaultLineSize.toInt(),thumbX+bitmapWidth,viewHeight-defaultLineSize.toInt())
          canvas.drawBitmap(it,null,src,null)

      }
        label?.apply {

            // The label gets the space left after the icon and is ellipsized at the end. Its
            // baseline at (viewHeight + text height) / 2 centres it vertically; for example height
            // 60 and text height 16 give a baseline at 38.
            val labelMaxWidth = xx-(viewX+bitmapWidth)
           val text = TextUtils.ellipsize(this,labelPaint,labelMaxWidth,TextUtils.TruncateAt.END).toString()
            canvas.drawText(text, viewX+bitmapWidth+4, ((viewHeight+labelSize.y)/2).toFloat(),labelPaint)

        }

        // Mask the area outside the selected range
        if (mLeftThumb.x > mThumbWidth) {
            // The masks are drawn last so they cover anything outside the thumbs. The left mask
            // runs from 0 to the left thumb's right edge, drawn only once that thumb has moved
            // more than one thumb width from the start.
            canvas.drawRect(
                0f,
                0f,
                mLeftThumb.x + mThumbWidth,
                (viewHeight).toFloat(),
                maskPaint
            )
        }
        // The right mask covers from the right thumb's x to the view's end, skipped while that
        // thumb sits within one thumb width of the end.
        if (mRightThumb.x < viewWidth - mThumbWidth) {
            canvas.drawRect(
                mRightThumb.x,
                0f,
                (viewWidth).toFloat(),
                (viewHeight).toFloat(),
                maskPaint
            )
        }
    }

    /**
     * Both thumbs are laid out at the origin with the left thumb's size, so View.x equals their
     * translationX, which updateThumbIndex and drags set.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = mLeftThumb.measuredWidth
        val height = mLeftThumb.measuredHeight
        // Position left thumb
        mLeftThumb.layout(0, 0, width, height)
        // Position right thumb
        mRightThumb.layout(0, 0, width, height)
    }

    /**
     * This view and both thumbs are measured with an EXACTLY width spec of the incoming width
     * size, keeping the incoming height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY
        )
        super.onMeasure(mewHeightMeasureSpec, heightMeasureSpec)
        mLeftThumb.measure(mewHeightMeasureSpec, heightMeasureSpec)
        mRightThumb.measure(mewHeightMeasureSpec, heightMeasureSpec)
    }

    /**
     * A size change alters measuredWidth, so both thumbs are repositioned from their stored
     * indices; the return values are ignored, so no listener is notified.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateThumbIndex(mLeftThumb, mLeftThumb.rangeIndex)
        updateThumbIndex(mRightThumb, mRightThumb.rangeIndex)
    }

    /**
     * Runs in two phases. First, any touch between the thumbs' outer edges selects this slider,
     * and a touch strictly between the thumbs goes to the gesture detector first; such a press
     * also pauses the TrackView's scrolling, and any release restores it. Second, if touch and the
     * view are enabled, a press on a thumb starts a drag.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val isInRangeX = ev.x >= (mLeftThumb.x + mThumbWidth) && ev.x < mRightThumb.x
        val thumbSelected = ev.x >= mLeftThumb.x && ev.x < mRightThumb.x + mThumbWidth
        if(thumbSelected && !selected){
            setSliderSelected(true)
        }
        if(gestureEnabled && isInRangeX){
           if( gestureDetector.onTouchEvent(ev)) return true
        }

        when(ev.actionMasked){
            MotionEvent.ACTION_DOWN ->{
                if(isInRangeX) {
                    trackView?.setenableScrolling(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                    Log.d("AlTrackView", "onTouchEvent: up")
                    trackView?.setenableScrolling(true)
            }
        }
        // These checks come after the selection and scroll toggling above, so a disabled slider
        // still becomes selected and still restores scrolling on release.
        if(!touchEnabled) return false
        if (!isEnabled) {
            return false
        }
        val action = ev.action
        when (action) {
            // Returning false when neither thumb is hit means this view receives no further events
            // from this gesture.
            MotionEvent.ACTION_DOWN -> {
                downX = (ev.x.toInt())
                lastX = downX
                val eventX = ev.x.toInt()
                val eventY = ev.y.toInt()
                isDragging = false
                if (!mLeftThumb.isPressed && mLeftThumb.hitTest(eventX, eventY)) {
                    mLeftThumb.isPressed = true
                } else if (!mRightThumb.isPressed && mRightThumb.hitTest(eventX, eventY)) {
                    mRightThumb.isPressed = true
                } else {
                    return false
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                var handled = false
                val lastDx: Int = (lastX).toInt()
                val eventX = ev.x.toInt()
                // Movement counts as a drag only once it has travelled past the system touch slop
                // from the press point; until then the thumb stays put.
                if (!isDragging && Math.abs(eventX - downX) > touchSlop) {
                    isDragging = true
                }
                if (isDragging) {
                    // Only the change since the previous move event is applied, so the thumb keeps
                    // its offset from the finger.
                    val deltaX = eventX - lastDx
                    if (mLeftThumb.isPressed) {
                        // Stops ancestors such as the scroll view from taking over the gesture
                        // while a thumb is dragged.
                        parent.requestDisallowInterceptTouchEvent(true)
                        val newX = mLeftThumb.x + deltaX
                        val intervalLength: Float = intervalLength
                        // Bounds in pixels: with tickStart 0, tickEnd 5 and 50 px per tick the
                        // thumb may move only within (0, 250), both ends excluded. A position
                        // outside this range, or one whose rounded tick breaks the audio limit,
                        // leaves the thumb where it is.
                        val minThumbX = tickStart / tickStep * intervalLength
                        val maxThumbX = tickEnd / tickStep * intervalLength
                        // Calculate the new index of the newX
                        val newTickIndex = positionToIndex(newX)
                        // Move only within the audio limit, the range and left of the right thumb.
                        if (!checkAudioLimit(newTickIndex,mRightThumb.rangeIndex) && newX > minThumbX && newX < maxThumbX) {
                            // Keeps more than one thumb width between the thumbs; the listener
                            // fires only when the rounded tick actually changes, so small moves
                            // redraw without notifying.
                            if (newX < (mRightThumb.x - mThumbWidth)) {
                                mLeftThumb.x = newX
                                if (mLeftThumb.rangeIndex != newTickIndex) {
                                    mLeftThumb.setTickIndex(newTickIndex)
                                    notifyRangeChanged()
                                }
                            }
                        }
                        invalidate()
                        handled = true
                    } else if (mRightThumb.isPressed) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        val newX = mRightThumb.x + deltaX
                        val intervalLength : Float = intervalLength
                        val minThumbX = tickStart / tickStep * intervalLength
                        val maxThumbX = tickEnd / tickStep * intervalLength
                        // Calculate the new index of the newX
                        val newTickIndex = positionToIndex(newX)
                        // Move only within the audio limit, the range and right of the left thumb.
                        if (!checkAudioLimit(mLeftThumb.rangeIndex,newTickIndex) && newX > minThumbX && newX < maxThumbX) {
                            // Mirror of the left case: the right thumb must stay more than one
                            // thumb width to the right of the left thumb.
                            if (newX > mLeftThumb.x + mThumbWidth) {
                                mRightThumb.x = newX
                                if (mRightThumb.rangeIndex != newTickIndex) {
                                    mRightThumb.setTickIndex(newTickIndex)
                                    notifyRangeChanged()
                                }
                            }
                        }
                        invalidate()
                        handled = true
                    }
                }
                lastX = eventX
                return handled
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                // The flag holds the result of the last audio-limit check, so the message shows
                // when that check refused the latest position.
                if(audioLimitExceeded)
                    Toast.makeText(context, context.getText(R.string.msg_exceed_audio_val),Toast.LENGTH_SHORT).show()
                isDragging = false
                lastX = 0
                downX =  0
                parent.requestDisallowInterceptTouchEvent(false)
                if (mLeftThumb.isPressed) {

                    // On release the thumb snaps to its nearest tick and is kept at least one tick
                    // left of the right thumb; for example right index 3 and a rounded left index
                    // of 3 becomes 2.
                    var newTickIndex = positionToIndex(mLeftThumb.x)
                    if (!checkAudioLimit(newTickIndex,mRightThumb.rangeIndex)) {
                        if (newTickIndex >= mRightThumb.rangeIndex) {
                            newTickIndex = mRightThumb.rangeIndex - 1
                        }

                        val updated = updateThumbIndex(mLeftThumb, newTickIndex)
                        if (updated) {
                            notifyRangeChanged()
                        }
                        mLeftThumb.isPressed = false
                    }
                    invalidate()
                } else if (mRightThumb.isPressed) {
                    // Same snap for the right thumb, kept at least one tick right of the left
                    // thumb; left index 2 and a rounded right index of 1 become 3.
                    var newTickIndex = positionToIndex(mRightThumb.x)
                    if (!checkAudioLimit(mLeftThumb.rangeIndex,newTickIndex)) {
                        if (newTickIndex <= mLeftThumb.rangeIndex) {
                            newTickIndex = mLeftThumb.rangeIndex + 1
                        }
                        val updated = updateThumbIndex(mRightThumb, newTickIndex)
                        if (updated) {
                            notifyRangeChanged()
                        }
                        mRightThumb.isPressed = false
                    }
                    invalidate()
                } else {
                    return false
                }
                return true
            }
        }

        return false
    }

    /**
     * The stored bitmap is drawn as the track icon on the next draw; no invalidate is issued here.
     */
    fun setBitmap(bitmap: Bitmap?) {
        thumbBitmap = bitmap
    }

    /**
     * Sets the pixel width that, with scaleTime, sizes a tick; thumbs move to the new scale only
     * when updateThumbIndex runs again.
     */
    fun setFrameWidth(frameWidth: Float) {
        this.frameWidth = frameWidth
    }

    fun setScaleTime(scaleTime: Float) {
        this.scaleTime = scaleTime
    }

    fun setTrackColor(trackColor: Int) {
        this.trackColor = trackColor
    }

    fun setTrackView(trackView: TrackView) {
        this.trackView = trackView
    }

    fun setSliderType(type: TrackType) {
        this.sliderType = type
    }

    fun setLineSize(lineSize: Float) {
        mLineSize = lineSize
    }

    fun setLeftThumbDrawable(drawable: Drawable?) {
        mLeftThumb.setThumbDrawable(drawable)
    }

    fun setRightThumbDrawable(drawable: Drawable?) {
        mRightThumb.setThumbDrawable(drawable)
    }

    fun setLineColor(lineColor: Int) {
        linePaint.color = lineColor
    }

    fun setMaskColor(maskColor: Int) {
        maskPaint.color = maskColor
    }

    fun setThumbWidth(thumbWidth: Int) {
        this.mThumbWidth = thumbWidth
        mLeftThumb.setThumbWidth(thumbWidth)
        mRightThumb.setThumbWidth(thumbWidth)
    }

    /**
     * Loads asynchronously through Glide with full disk caching; when ready, the decoded bitmap
     * replaces the icon and triggers a redraw. onLoadCleared keeps the current bitmap.
     */
    fun setBitmapUrl(url: String?){
        Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(
            object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    thumbBitmap = resource
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
        )
    }
    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap used as the track
     * icon; a null drawable leaves the icon unchanged, and the new icon appears on the next draw.
     */
    fun setDrawableICon(@DrawableRes iconId :Int){

        val drawable = context.getDrawable(iconId)
        if (drawable != null){
            val leftTrackIcon = Bitmap.createBitmap(drawable.intrinsicWidth,drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(leftTrackIcon)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            thumbBitmap = leftTrackIcon
        }


    }
    fun setOnStickerSliderChangedListener(stickerSliderChangedListener: EditorCallback?) {
        this.stickerSliderChangedListener = stickerSliderChangedListener
    }
    /**
     * When selected: thumbs visible, border lines at default size, square corners, track filled
     * with trackColor, and both the callback and the parent SliderLayout informed by tag. When
     * unselected: thumbs gone, no border, 20 px corners, unselectedBgColor fill. In the selected
     * branch the parent must be a SliderLayout or the cast throws.
     */
    open fun setSliderSelected(set : Boolean){
        selected = set
        if(selected){
            trackPaint.color = trackColor
            stickerSliderChangedListener?.let {
                it.onSliderItemSelected(this,tag,sliderType)
            }
            (parent as SliderLayout).selectSliderById(tag.toString())
            mLeftThumb.visibility = VISIBLE
            mRightThumb.visibility = VISIBLE
            mLineSize = defaultLineSize
            cornerRadius = 0f
        }else{
            trackPaint.color = unselectedBgColor
            mLeftThumb.visibility = GONE
            mRightThumb.visibility = GONE
            mLineSize = 0f
            cornerRadius = 20f
        }
        invalidate()
    }
    /**
     * Measures at most the first five characters; onDraw reads only the height, to centre the
     * label, and ellipsizing there handles long text.
     */
    fun setTextLabel(title : String){
        label = title
        val textRect = Rect()
        val n =5
        val s = if(title.length > 5) n else title.length
        labelPaint.getTextBounds(title,0,s, textRect)
        labelSize.x = textRect.width()
        labelSize.y = textRect.height()
    }

    companion object{
        // Scrolls the track's parent when the touch position nears either edge.
        @JvmStatic
        fun performHorizontalScroll(rangeSlider: RangeSlider,xPosition : Float){
            // Does nothing without a TrackView, and expects that view's parent to be a
            // HorizontalScrollView. rx is the position relative to the visible scroll start: below
            // 50 it scrolls 15 px left, above 250 (rx + 50 > 300) it scrolls 15 px right. For
            // example xPosition 1160 with scrollX 900 gives rx 260 and a right scroll. The two
            // cases cannot both apply.
            rangeSlider.trackView?.let {
              val scrollView = it.parent as HorizontalScrollView
               val scrollX = scrollView.scrollX
                Log.d("AlTrackView", "performHorizontalScroll: "+ xPosition +" "+scrollX)
                val rx = Math.round(xPosition) - scrollX
                val translationThreshold = 50
                if(rx < translationThreshold){
                    scrollView.smoothScrollBy(-15,0)
                }
                if(rx+translationThreshold > 300){
                    scrollView.smoothScrollBy(15,0)
                }
            }
        }
    }

}
