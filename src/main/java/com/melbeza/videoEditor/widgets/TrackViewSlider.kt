/*
 * Shows a single TrackView inside a horizontal scroll, where the scroll offset stands for playback
 * time and a white bar drawn at the viewport centre marks the playhead. Time is turned into
 * scrollX as frameSize * progress / scaleTime, and updateProgressFromScroll inverts it. Touch
 * handling pauses playback and clears music selection on down, reports seek progress while one
 * finger scrolls, hands two-finger gestures to the scale detector, and maps short taps to a time
 * and a media clip. setVideoSources sums the clip lengths, picks scaleTime from the total, and
 * pushes the data into the track. The seek listener is always cast to
 * PlayerActivity.TimelineCallback, so it must be one.
 */
package com.melbeza.videoEditor.widgets

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.HorizontalScrollView
import app.timeline.ui.ChildCheckTask
import app.timeline.ui.LongPressListener
import app.timeline.ui.ScaleListener
import app.timeline.ui.ScrollSettleTask
import app.timeline.ui.TrackView
import app.editor.video.timeline.VideoTimeView
import app.gallery.model.MediaItem
import com.melbeza.videoEditor.Player
import com.melbeza.videoEditor.PlayerActivity
import androidx.core.view.GestureDetectorCompat
import org.greenrobot.eventbus.EventBus
import app.editor.events.PlayerEvent

@SuppressLint("ClickableViewAccessibility", "ObjectAnimatorBinding")
class TrackViewSlider(context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs) {

    /**
     * The only child of this scroll view; all size and time data is read from it.
     */
    private val trackView: TrackView = TrackView(context)

    private var videoSources: List<MediaItem>? = null

    /**
     * Scroll offset at the latest move, compared with stoppedScrollX to tell whether the gesture
     * actually scrolled.
     */
    private var currentScrollX = 0
    private var stoppedScrollX = 0

    /**
     * Playback position; the tap handler compares it with whole seconds of clip time.
     */
    private var progress: Float = 0.0f

    private var seekListener: SeekListener? = null

    private val gestureDetector: GestureDetectorCompat
    private val scaleDetector: ScaleGestureDetector
    var savedScrollX = 0
    var isMultiTouch = false
    private var stopTouching = false

    /**
     * Set on every touch down; cleared on up only when no scroll happened, otherwise
     * ScrollSettleTask is left to handle it.
     */
    @JvmField var isDragging = false

    /**
     * Fixed at 1, so durations summed in setVideoSources are not changed by it.
     */
    private val videoSpeed = 1f

    private var scaleTime = 1f
    /**
     * Touches shorter than this many milliseconds are handled as taps.
     */
    private val clickThreshold = 100

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var scaleFactor = 1.0f

    private val scaleListener = ScaleListener(this)
    private val gestureListener = LongPressListener()

    private var cornerRadius: Float = 0f

    init {
        val resources = if (this.context == null) Resources.getSystem() else this.context.resources

        // Width of the playhead bar, 2dp converted to pixels.
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            resources.displayMetrics
        )
        paint.color = Color.WHITE
        gestureDetector = GestureDetectorCompat(context, gestureListener)
        scaleDetector = ScaleGestureDetector(context, scaleListener)

        addView(trackView)
        // Deferred with post so ChildCheckTask runs after construction has finished.
        post(ChildCheckTask(this))
    }


    private val childView: TrackView
        get() = trackView

    private fun setScale(scale: Float) {
        trackView.scaleDuration = scale
    }

    fun getSliderLayout(): SliderLayout {
        return trackView.mSliderContainer
    }

    val videoTrack: VideoTimeView
        get() = trackView.mVTimeView

    fun setProgress(progress: Float, animate: Boolean, duration: Long) {
        Log.d("progress", "setProgress: $progress")
        this.progress = progress
        if (animate) {
            // Directly set scroll position with animation
            ObjectAnimator.ofInt(
                this, "scrollX", (childView.frameSize * this.progress / scaleTime).toInt()
            ).apply {
                this.duration = duration
                start()
            }

        } else {
            smoothScrollTo((childView.frameSize * this.progress / scaleTime).toInt(), 0)
        }

        // Reported with false, unlike the true sent while the user drags.
        if (seekListener != null) {
            (seekListener as PlayerActivity.TimelineCallback).onSeekProgress(this.progress, false)
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        // Stored on the track, then copied into the time view when setVideoSources is run again.
        trackView.durationScale = speed
        if (videoSources != null)
            setVideoSources(videoSources!!)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        // Canvas coordinates are in content space, so scrollX is added to keep the bar fixed at
        // the viewport centre. Example: width 1080, cornerRadius 4px gives a bar from 538 to 542
        // plus scrollX.
        canvas?.drawRoundRect(
            (measuredWidth.toFloat() - cornerRadius) / 2 + scrollX.toFloat(),
            0f,
            ((measuredWidth.toFloat() + cornerRadius) / 2) + scrollX.toFloat(),
            measuredHeight.toFloat(),
            cornerRadius / 2f,
            cornerRadius / 2f,
            paint
        )
    }

    fun getCurrentProgress(): Float {
        return progress
    }

    fun updateProgressFromScroll(scrollX: Float) {
        // Inverse of the conversion in setProgress: scrollX 200, frameSize 100 and scaleTime 3
        // give progress 6.
        progress = (scrollX / childView.frameSize) * scaleTime
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the viewport width is added as padding on both sides, so time 0 and the track end
        // can both scroll under the centre playhead.
        val leftPadding = MeasureSpec.getSize(widthMeasureSpec) / 2
        val paddingVertical = MeasureSpec.getSize(heightMeasureSpec)
        childView.setPadding(leftPadding, 0, leftPadding, 0)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While touch is blocked the event is neither handled nor passed to the scroll behaviour.
        if (stopTouching) return false
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                stoppedScrollX = scrollX
                // case 1: pause playback while seeking on timeLine
                if (seekListener != null) {
                    val activity = (seekListener as PlayerActivity.TimelineCallback).activity
                    if (activity.isPlaying) {
                        activity.stopPlayback()
                        Player.pausePlaying()
                    }
                    //case 2: deselecting music when touch on timeLine
                    if (activity.musicMode && !activity.musicManager.tracks.isEmpty() && activity.musicSelected) {
                        Log.d("video_volume", "onStartTrackingTouch: ")
                        activity.musicSelected = false
                        activity.videoTrackSlider.getSliderLayout().unselectAllSliders()
                        EventBus.getDefault().post(PlayerEvent("UNSELECT_AUDIO"))
                    }
                }
                isDragging = true
            }

            MotionEvent.ACTION_MOVE -> {
                currentScrollX = scrollX
                if (isMultiTouch) {
                    // When the scale detector takes the gesture, the current progress is applied
                    // again without animation so the same time stays under the playhead after
                    // zooming, and the rest of the handling is skipped.
                    if (scaleDetector.onTouchEvent(ev)) {
                        setProgress(progress, false, 0)
                        return true
                    }
                }

                // Progress is reported only for single-finger moves that really changed the
                // offset.
                if (!isMultiTouch && currentScrollX != stoppedScrollX) {
                    updateProgressFromScroll(scrollX.toFloat())
                    if (seekListener != null) {
                        (seekListener as PlayerActivity.TimelineCallback).onSeekProgress(progress, true)
                    }
                }

            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // Second finger touched
                parent.requestDisallowInterceptTouchEvent(true) // Disable parent scrolling
                isMultiTouch = true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Second finger lifted
                isMultiTouch = false
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isMultiTouch = false
                // A real scroll is given 50 ms to settle before ScrollSettleTask runs; a still
                // touch simply ends dragging.
                if (currentScrollX != stoppedScrollX) {
                    savedScrollX = scrollX
                    // Post a delayed task, wait only if actually scrolling
                    postDelayed(ScrollSettleTask(this@TrackViewSlider), 50)
                } else {
                    // Reset if no scrolling happened
                    isDragging = false
                }
                stoppedScrollX = currentScrollX

                // Even a tap resets progress to the time under the finger: the touch x plus
                // scrollX, minus the left padding, is the offset from the track start.
                if (ev.eventTime - ev.downTime < clickThreshold) {
                    val xDelta = ev.x + scrollX
                    updateProgressFromScroll(xDelta - childView.paddingLeft)
                    val timeTrack = childView.mVTimeView
                    val time = (progress).toInt()

                    var mediaIndex = timeTrack.selectedIndex

                    var maxTime = 0L
                    // Walks the clips, adding their lengths in ms, and picks the first whose
                    // running end in whole seconds is at least the tapped second; if none match,
                    // the current selection is kept. Example: a 4 s image and a video trimmed 2000
                    // to 7000 give ends 4 and 9 s; a tap at 6 s picks index 1, and one at 4.9 s
                    // truncates to 4 and picks index 0.
                    for (i in timeTrack.mediaItems.indices) {
                        var duration = timeTrack.mediaItems[i]

                        // Image durations are in seconds and multiplied up, while trim bounds are
                        // already in ms; trimEnd of -1 means the full duration is used.
                        var cutsTime = if (duration.type == "image")
                            (duration.duration * 1000f)
                        else run {
                            val trimmedDurationMs =
                                if (duration.trimEnd == -1)
                                    duration.duration * 1000f
                                else (duration.trimEnd - duration.trimStart).toFloat()
                            // Scale the actual video length by playback speed
                            trimmedDurationMs / timeTrack.videoSpeed
                        }
                        maxTime = maxTime + cutsTime.toLong()
                        if (time <= (maxTime / 1000).toInt()) {
                            mediaIndex = i
                            break
                        } else {
                            continue
                        }
                    }
                    if (timeTrack.selectedIndex != mediaIndex) {
                        timeTrack.setSelectedFramesArea(mediaIndex)
                    }


                    if (seekListener != null) {
                        val listener = seekListener as PlayerActivity.TimelineCallback
                        Log.d("mediaIndex", "onMediaClipSelected: $mediaIndex")
                        val activity = listener

                        val currentIndex = activity.activity.currentIndex
                        // The activity is asked to switch clips only when the tapped one differs
                        // from its current index.
                        if (currentIndex != mediaIndex) {
                            activity.activity.selectMediaIndex(mediaIndex, true)
                        }
                    }
                }

            }
        }

        gestureDetector.onTouchEvent(ev)
        scaleDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    fun setEnableScolling(isEnable: Boolean) {
        // Disabling scrolling stops ancestors from intercepting touches.
        requestDisallowInterceptTouchEvent(!isEnable)
    }

    fun setIsStopTouching(isStopTouching: Boolean) {
        this.stopTouching = isStopTouching
    }

    interface SeekListener {
    }

    fun setOnSeekBarChangeListener(listener: SeekListener) {
        this.seekListener = listener
    }

    fun setScaleTime(scaleTime: Float) {
        // setVideoSources resets scaleTime from the total length, so the value passed here is
        // replaced whenever sources are already set.
        this.scaleTime = scaleTime
        childView.scaleTime = scaleTime
        if (videoSources != null)
            setVideoSources(videoSources!!)
    }

    fun setSelectedVideoIndex(index: Int) {
        this.childView.selectedVideoIndex = index
    }

    fun setVideoSources(items: List<MediaItem>) {
        this.videoSources = items
        val mediaItems = items
        var maxTime = 0L
        for (item in mediaItems) {

            val cutsTime = if (item.type == "image")
                (item.duration * 1000f)
            else run {
                val trimmedDurationMs = if (item.trimEnd == -1)
                    item.duration * 1000f
                else (item.trimEnd - item.trimStart).toFloat()

                // Scale the actual video length by playback speed
                trimmedDurationMs / videoSpeed
            }
            maxTime += cutsTime.toLong()
        }

        // Whole seconds of total length turned into minutes, which choose the zoom: up to 5 gives
        // 3, up to 10 gives 10, and above that 20. Example: a 7-minute total gives 10.
        val minutes = (maxTime / 1000).toInt() / 60f

        if (minutes <= 5)
           scaleTime = 3f
        else if (minutes <= 10) {
            scaleTime = 10f
        } else
            scaleTime = 20f
        childView.scaleTime = scaleTime
        // Passes on the speed set by setPlaybackSpeed before the media data is loaded.
        childView.mVTimeView.videoSpeed = childView.durationScale
        childView.mVTimeView.setMediaData(items)
        childView.setDuration(maxTime)
    }

}
