/*
 * Draws a horizontal strip of clips whose pixel widths are their timeline seconds times
 * secondWidth, fills each clip with square thumbnails as tall as the view, and reports taps on the
 * circles between clips. onMeasure rebuilds the clip layout, which onDraw and the touch hit test
 * then read by index alongside mediaItems. Thumbnails are keyed by file and millisecond and
 * decoded one at a time on a background thread. Each result is handed back through post, so the
 * cache is updated on the UI thread before a redraw. Clip widths pick up videoSpeed and
 * secondWidth only on the next measure, while frame timestamps read them at each draw.
 */
package app.editor.video.timeline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.editor.callback.BaseCallback
import app.editor.models.TimelineFrame
import app.editor.models.MediaFrameInfo
import app.gallery.model.MediaItem
import com.melbeza.R
import java.util.concurrent.Executors
import kotlin.math.ceil

/**
 * The timeline's strip of clips: each clip as wide as its seconds on the timeline, filled with
 * square frames taken from the file, the selected clip outlined, and between two clips the icon
 * that opens their transition.
 */
class VideoTimeView(context: Context) : View(context) {

    /**
     * -1 outlines no clip; assigning it directly skips the redraw that setSelectedFramesArea asks
     * for.
     */
    var selectedIndex = -1
    /**
     * Read by index alongside clips; assigning it directly does not re-measure, so onDraw and
     * iconAt stop at whichever of the two lists is shorter.
     */
    var mediaItems: List<MediaItem> = ArrayList()
    /**
     * Divides a video clip's trimmed length: at 2, a 10 s trim fills 5 s of timeline, and the
     * source time between thumbnails doubles.
     */
    var videoSpeed = 1f

    /** Pixels per second of the timeline. */
    var secondWidth = 0f

    private var transitionListener: BaseCallback? = null
    /**
     * One entry per media item, holding its x offset, pixel width and thumbnail count; rebuilt by
     * layoutClips on each measure.
     */
    private val clips = ArrayList<MediaFrameInfo>()
    /**
     * Thumbnail cache by frameKey; an entry goes in before its decode starts and none are removed,
     * so each key is loaded at most once.
     */
    private val frames = HashMap<String, TimelineFrame>()
    /**
     * One worker thread, so decodes run one after another in request order.
     */
    private val loader = Executors.newSingleThreadExecutor()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val emptyPaint = Paint().apply { color = Color.DKGRAY }
    private val selectedPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dp(3f)
    }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconRadius = dp(10f)
    /**
     * Icon index from the last ACTION_DOWN, or -1 when the gesture did not start on an icon.
     */
    private var pressedIcon = -1

    fun setOnTransitionChangeListener(listener: BaseCallback) {
        transitionListener = listener
    }

    fun setSelectedFramesArea(index: Int) {
        selectedIndex = index
        invalidate()
    }

    /**
     * Copies the list so later changes to the caller's list do not shift clips, then requestLayout
     * reruns onMeasure and so layoutClips.
     */
    fun setMediaData(items: List<MediaItem>) {
        mediaItems = ArrayList(items)
        requestLayout()
        invalidate()
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /** The clip's seconds as TrackViewSlider counts them: an image's duration, a video's trimmed length at the speed. */
    private fun clipSeconds(item: MediaItem): Float =
        if (item.type == "image") item.duration
        else (if (item.trimEnd == -1) item.duration * 1000f else (item.trimEnd - item.trimStart).toFloat()) / videoSpeed / 1000f

    /**
     * Places clips back to back from x 0, each width truncated to whole pixels, with enough
     * squares to cover it: 3 s at secondWidth 100 is 300 px, and with side 120 that is ceil(2.5) =
     * 3 squares. A side of 0 gives no squares.
     */
    private fun layoutClips(frameSide: Int) {
        clips.clear()
        var x = 0
        for (item in mediaItems) {
            val width = (clipSeconds(item) * secondWidth).toInt()
            val count = if (frameSide > 0) ceil(width / frameSide.toFloat()).toInt() else 0
            clips.add(MediaFrameInfo(x, width, 0, count))
            x += width
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is taken as given whatever the spec mode, and the width ignores its spec: it
        // is the clips' total plus padding.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        layoutClips(height)
        val width = if (clips.isEmpty()) 0 else clips.last().startFrameXPos + clips.last().mediaFrameWidth
        setMeasuredDimension(paddingLeft + width + paddingRight, height)
    }

    /** Key of frame i of a clip: the file and the moment of it in milliseconds. */
    private fun frameKey(item: MediaItem, i: Int): String {
        // An image has one key, so all its squares share one bitmap. For a video, square i starts
        // i * height / secondWidth timeline seconds in, scaled by speed to source time: height
        // 120, secondWidth 60, speed 2, trimStart 1000 give square 3 the key path@13000.
        if (item.type == "image") return item.path
        val start = if (item.trimStart == -1) 0 else item.trimStart
        return item.path + "@" + (start + i * height / secondWidth * videoSpeed * 1000f).toLong()
    }

    private fun loadFrame(item: MediaItem, key: String, side: Int) {
        // Stored at once on the calling UI thread, so onDraw's containsKey check does not queue
        // the same key again while it decodes.
        frames[key] = TimelineFrame(side, side, null, null)
        loader.execute {
            val bitmap = try {
                if (item.type == "image") {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(item.path, options)
                    options.inSampleSize = 1
                    // Doubles the sample size while both halved sides stay at least side: a 4000 x
                    // 3000 image at side 120 stops at 16 and decodes 250 x 187.
                    while (options.outWidth / (options.inSampleSize * 2) >= side
                        && options.outHeight / (options.inSampleSize * 2) >= side) options.inSampleSize *= 2
                    options.inJustDecodeBounds = false
                    BitmapFactory.decodeFile(item.path, options)
                } else {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(item.path)
                    // The key's millisecond suffix times 1000 gives the microseconds
                    // getFrameAtTime takes; OPTION_CLOSEST_SYNC returns the nearest sync frame,
                    // which can lie off that moment.
                    val frame = retriever.getFrameAtTime(key.substringAfterLast('@').toLong() * 1000,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    retriever.release()
                    frame
                }
            } catch (e: Exception) {
                // A failed decode yields null, and since the placeholder stays, that key is not
                // tried again and draws grey.
                null
            }
            if (bitmap != null) {
                // The bitmap is stored on the UI thread, where onDraw reads the cache.
                post {
                    frames[key]?.bitmap = bitmap
                    invalidate()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = height
        for (i in clips.indices) {
            // Guards against mediaItems being replaced after the last measure.
            if (i >= mediaItems.size) break
            val item = mediaItems[i]
            val info = clips[i]
            val left = paddingLeft + info.startFrameXPos
            canvas.save()
            // Clipping to the clip's width cuts its last, partial square so it does not cover the
            // next clip.
            canvas.clipRect(left, 0, left + info.mediaFrameWidth, side)
            for (f in 0 until info.FramesCount) {
                val key = frameKey(item, f)
                // Every square of every clip is requested the first time onDraw reaches it,
                // whether on screen or not.
                if (!frames.containsKey(key)) loadFrame(item, key, side)
                val bitmap = frames[key]?.bitmap
                val dst = Rect(left + f * side, 0, left + (f + 1) * side, side)
                if (bitmap == null) {
                    canvas.drawRect(dst, emptyPaint)
                } else {
                    // centre-crop the frame into its square
                    val crop = minOf(bitmap.width, bitmap.height)
                    // Centre crop: a 1920 x 1080 frame uses the source rectangle (420, 0, 1500,
                    // 1080).
                    val src = Rect((bitmap.width - crop) / 2, (bitmap.height - crop) / 2,
                        (bitmap.width + crop) / 2, (bitmap.height + crop) / 2)
                    canvas.drawBitmap(bitmap, src, dst, framePaint)
                }
            }
            canvas.restore()
            if (i == selectedIndex) {
                // The stroke is centred on the path, so insetting by half its width keeps the
                // outline inside the clip.
                val inset = selectedPaint.strokeWidth / 2
                canvas.drawRect(RectF(left + inset, inset, left + info.mediaFrameWidth - inset, side - inset), selectedPaint)
            }
        }
        // Icons are drawn after all clips so they lie over both neighbours; n clips give n - 1
        // icons.
        for (i in 0 until clips.size - 1) {
            if (i >= mediaItems.size - 1) break
            iconPaint.style = Paint.Style.FILL
            // White when the earlier clip's transition is 0, blue for any other value.
            iconPaint.color = if (mediaItems[i].transition == 0) Color.WHITE else resources.getColor(R.color.blue)
            val cx = iconCenter(i)
            canvas.drawCircle(cx, side / 2f, iconRadius, iconPaint)
            iconPaint.style = Paint.Style.STROKE
            iconPaint.strokeWidth = dp(1.5f)
            iconPaint.color = Color.BLACK
            canvas.drawCircle(cx, side / 2f, iconRadius, iconPaint)
        }
    }

    /** The transition icon between clip i and clip i + 1 sits on their border. */
    private fun iconCenter(i: Int) = (paddingLeft + clips[i].startFrameXPos + clips[i].mediaFrameWidth).toFloat()

    private fun iconAt(x: Float, y: Float): Int {
        // Hits within 1.5 icon radii of a centre, since 2.25 is 1.5 squared, and the leftmost
        // match wins; at a 30 px radius, a tap 40 px off centre still counts.
        for (i in 0 until minOf(clips.size, mediaItems.size) - 1) {
            val dx = x - iconCenter(i)
            val dy = y - height / 2f
            if (dx * dx + dy * dy <= iconRadius * iconRadius * 2.25f) return i
        }
        return -1
    }

    /** A tap on a transition icon opens the transition of the clip before it. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Consuming the down only on an icon means a gesture elsewhere gets no further
                // events here.
                pressedIcon = iconAt(event.x, event.y)
                return pressedIcon != -1
            }
            MotionEvent.ACTION_UP -> {
                val index = pressedIcon
                pressedIcon = -1
                // Fires only when the finger lifts over the same icon it went down on.
                if (index != -1 && iconAt(event.x, event.y) == index) {
                    performClick()
                    transitionListener?.onTransitionChange(index)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> pressedIcon = -1
        }
        // While an icon is pressed, moves are consumed to keep the gesture.
        return pressedIcon != -1
    }
}
