/*
 * Lets the user place and size a vignette shape over a photo and sends the shape and slider values
 * to Engine through numeric SendMessage codes. onCreate binds the views, starts loading the bitmap
 * and wires the three seek bars and the VignetteClickListener buttons. showBitmap then fits the
 * image into the overlay, creates the BlurManager and installs the touch handler that moves,
 * scales and rotates the shape. Each finished gesture reaches blurListener, which turns the
 * shape's pixel geometry into values scaled to the fitted image. dimensions and shapeController
 * stay null until showBitmap's posted block runs, and the listener, the touch handler and the
 * shape buttons all depend on them.
 */
package com.melbeza.photoEdit.ui.vignette

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.melbeza.R
import com.melbeza.photoEdit.engine.Engine
import com.melbeza.photoEdit.model.CircleBlur
import com.melbeza.photoEdit.model.LineBLur
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView

import app.listeners.BlurListener
import app.render.preview.BitmapScaler
import app.render.preview.OverlayHost
import app.render.preview.PreviewContext
import app.blur.BlurController
import app.blur.BlurManager
import app.effects.MediaUtils
import app.common.util.BitmapLoadTask
import app.common.util.CompareTouchListener
import app.common.util.ImageUtils

/**
 * Acts as the OverlayHost for its PreviewContext and as the single change listener for all three
 * seek bars; updateProgress tells the bars apart by view id.
 */
class VignetteActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener, OverlayHost {

    @BindView(R.id.compare_original)
    lateinit var compare: ImageView

    @BindView(R.id.cancel_edit)
    lateinit var cancel: ImageView
    @BindView(R.id.done_edit)
    lateinit var done: LinearLayout

    @BindView(R.id.image_container)
    lateinit var photoContainer: FrameLayout
    @BindView(R.id.overlay)
    lateinit var photoView: ParameterOverlayView

    /**
     * Created in onCreate with this activity as both its host and its listener.
     */
    var presenter: PreviewContext<OverlayHost>? = null


    /**
     * Null until showBitmap has a positive fitted size; the touch handler and the shape buttons
     * dereference it with !!.
     */
    var shapeController: BlurManager? = null

    /**
     * Fitted image size from ImageUtils.getFitSize; index 0 scales x values and index 1 scales y
     * values, radii and axes.
     */
    var dimensions: List<Int>? = null
    /**
     * Raw seek bar positions used at start and on reset; with minProgress -50 the outer default 25
     * shows as -25 and the inner default 50 shows as 0.
     */
    var outerDefault = 25
    var innerDefault = 50
    var transitionDefault = 50
    /**
     * Bar range is (maxProgress - minProgress) / progressStep, which is 100 with these values.
     */
    var progressStep = 1
    var maxProgress = 50
    var minProgress = -50

    @BindView(R.id.outer_bar)
    lateinit var outBar: AppCompatSeekBar

    @BindView(R.id.inner_bar)
    lateinit var innerBar: AppCompatSeekBar

    @BindView(R.id.transition_bar)
    lateinit var transBar: AppCompatSeekBar

    @BindView(R.id.outer_progress)
    lateinit var outerProgress: TextView

    @BindView(R.id.inner_progress)
    lateinit var innerProgress: TextView

    @BindView(R.id.transition_progress)
    lateinit var transitionProgress: TextView

    @BindView(R.id.round)
    lateinit var round: LinearLayout
    @BindView(R.id.square)
    lateinit var square: LinearLayout
    @BindView(R.id.rectangle)
    lateinit var rectangle: LinearLayout
    @BindView(R.id.oval)
    lateinit var oval: LinearLayout

    @BindView(R.id.round_icon)
    lateinit var roundIcon: ImageView
    @BindView(R.id.square_icon)
    lateinit var squareIcon: ImageView
    @BindView(R.id.rectangle_icon)
    lateinit var rectangleIcon: ImageView
    @BindView(R.id.oval_icon)
    lateinit var ovalIcon: ImageView

    @BindView(R.id.outer_reset)
    lateinit var outerReset: ImageView

    @BindView(R.id.inner_reset)
    lateinit var innerReset: ImageView

    @BindView(R.id.transition_reset)
    lateinit var transitionReset: ImageView

    val blurListener = object : BlurListener {

        // Mode 0 reads the circle's radius and center, and every other mode reads its inner
        // rectangle and angle; afterwards all modes send the center.
        override fun onCircleBlur(mode: Int, duplicated: Boolean, circle: CircleBlur) {
            var centerX = 0
            var centerY = 0
            when (mode) {
                0 -> {
                    // Radius as a percentage of the fitted height, using integer division: a
                    // radius of 150 on a height of 600 sends 25.
                    val radius = circle.radius * 100 / dimensions!![1]
                    Engine.SendMessage(6, 0, radius)
                    Engine.SendMessage(6, 1, radius)
                    centerY = circle.centerY
                    centerX = circle.centerX
                }
                else -> {
                    // The center is the midpoint of the inner rectangle, truncated to whole
                    // pixels.
                    val leftEdge = circle.innerRect.left
                    val rightEdge = circle.innerRect.right
                    centerX = (leftEdge + rightEdge).toInt() / 2
                    val topEdge = circle.innerRect.top
                    val bottomEdge = circle.innerRect.bottom
                    centerY = (topEdge + bottomEdge).toInt() / 2

                    // Half-width truncated to an int before multiplying by 100, then divided by
                    // the height, as the radius is: a 301-pixel width becomes 150 * 100 / 600 =
                    // 25.
                    val x_axis = (circle.innerRect.right - circle.innerRect.left).toInt() / 2 * 100
                    Engine.SendMessage(6, 0, x_axis / dimensions!![1])
                    val y_axis = (circle.innerRect.bottom - circle.innerRect.top).toInt() / 2 * 100
                    Engine.SendMessage(6, 1, y_axis / dimensions!![1])

                    // The shape's angle is sent negated.
                    val angle = -circle.angle.toInt()
                    Engine.SendMessage(6, 3, angle)
                    Log.i("Angle   :  ", angle.toString())
                }
            }
            // Maps the center from 0..width to -100..100: x 300 on a width of 600 gives 300 * 200
            // / 600 - 100 = 0; y is scaled the same way by the height.
            val x_loc = centerX * 200
            Engine.SendMessage(6, 4, (x_loc / dimensions!![0]) - 100)
            val y_loc = centerY * 200
            Engine.SendMessage(6, 5, (y_loc / dimensions!![1]) - 100)
            // From the shape buttons, modes 0 and 3 (round, oval) send 0 and modes 1 and 2
            // (square, rectangle) send 1; any other mode sends nothing.
            when (mode) {
                0, 3 -> {
                    Engine.SendMessage(6, 8, 0)
                }
                1, 2 -> {
                    Engine.SendMessage(6, 8, 1)
                }
                else -> {}
            }
        }

        override fun onLineBlur(mode: Int, duplicated: Boolean, line: LineBLur?) {}
    }

    companion object {
        /**
         * Turns all four shape icons white so that a click handler can then tint just the chosen
         * one.
         */
        @JvmStatic
        fun resetIconTints(baseActivity: VignetteActivity) {
            baseActivity.roundIcon.setColorFilter(ContextCompat.getColor(baseActivity.applicationContext, R.color.white), PorterDuff.Mode.SRC_IN)
            baseActivity.squareIcon.setColorFilter(ContextCompat.getColor(baseActivity.applicationContext, R.color.white), PorterDuff.Mode.SRC_IN)
            baseActivity.rectangleIcon.setColorFilter(ContextCompat.getColor(baseActivity.applicationContext, R.color.white), PorterDuff.Mode.SRC_IN)
            baseActivity.ovalIcon.setColorFilter(ContextCompat.getColor(baseActivity.applicationContext, R.color.white), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun showBitmap(bitmap: Bitmap?) {
        // Posting waits until the overlay has been measured, so measuredWidth and measuredHeight
        // are real sizes rather than 0.
        photoView.post {
            dimensions = ImageUtils.getFitSize(bitmap, photoView!!.measuredWidth, photoView.measuredHeight)
            // On a non-positive fitted size nothing is set up: no BlurManager, no touch handler,
            // and the overlay stays as it was.
            if (dimensions!![0] <= 0 || dimensions!![1] <= 0) {
                return@post
            }
            shapeController = BlurManager(this, dimensions!![0], dimensions!![1], blurListener, 0)

            photoView.setOnTouchListener { view, event ->
                val controller = shapeController!!.blurController
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // A first finger starts both the two-finger baseline (origin) and the drag
                        // baseline (downPoint).
                        controller.origin.x = event.getX(0)
                        controller.origin.y = event.getY(0)
                        controller.downPoint.x = event.x
                        controller.downPoint.y = event.y
                        if (event.pointerCount >= 2) {
                            controller.anchor.x = event.getX(1)
                            controller.anchor.y = event.getY(1)
                        }
                        // Only a single-finger down resets dragging and starts the hold timer used
                        // by the move test.
                        if (event.pointerCount == 1) {
                            controller.dragging = false
                            controller.downTime = System.currentTimeMillis()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (event.pointerCount == 1) {
                            if (!controller.dragging) {
                                // A tap moves the shape's center to the touched point
                                controller.center.x = event.x
                                controller.center.y = event.y
                            } else {
                                controller.refresh()
                            }
                        }
                        // Every up event reports the shape as it now stands, whether it was a tap
                        // or the end of a drag.
                        controller.host.onCircleBlur(controller.mode, false, controller.blurView.circle)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val lastTouch = controller.downPoint
                        // After a second finger lifts, the -1 marker makes the next move re-seed
                        // the drag baseline from the remaining finger, so the shape does not jump
                        // by the distance between the two fingers.
                        if (lastTouch.x == -1.0f && lastTouch.y == -1.0f) {
                            lastTouch.x = event.x
                            controller.downPoint.y = event.y
                        } else if (event.pointerCount == 1) {
                            controller.movePoint.x = event.x
                            controller.movePoint.y = event.y
                            // Drag once the finger has moved or has been held long enough
                            if (Math.abs(controller.movePoint.x - controller.downPoint.x) > 1e-08
                                    || Math.abs(controller.movePoint.y - controller.downPoint.y) > 1e-08
                                    || System.currentTimeMillis() - controller.downTime > 300L) {
                                // The test above groups as (x changed || y changed) || held over
                                // 300 ms. A purely horizontal or vertical slide therefore drags
                                // at once.
                                if (!controller.dragging) {
                                    controller.dragging = true
                                }
                                val center = controller.center
                                val current = controller.movePoint
                                val last = controller.downPoint
                                center.x = current.x - last.x + center.x
                                center.y = current.y - last.y + center.y
                                last.x = current.x
                                last.y = current.y
                                controller.refresh()
                            }
                        } else if (event.pointerCount == 2) {
                            // Pinching scales the shape, twisting rotates it
                            controller.dragging = true
                            controller.centerPoint.x = event.getX(0)
                            controller.centerPoint.y = event.getY(0)
                            controller.offset.x = event.getX(1)
                            controller.offset.y = event.getY(1)
                            // The ratio to the spacing captured at the pointer-down or previous
                            // move scales the radius: spacing going from 200 to 300 turns radius
                            // 100 into 150, and shrinking stops at 40.
                            val spacing = BlurController.getSpacing(event)
                            val ratio = spacing / controller.spacing
                            controller.radius = Math.max((controller.radius * ratio).toFloat(), 40.0f)
                            controller.spacing = spacing
                            controller.centerPoint.x = event.getX(0)
                            controller.centerPoint.y = event.getY(0)
                            controller.offset.x = event.getX(1)
                            controller.offset.y = event.getY(1)
                            // pi is taken as acos(-1).
                            val pi = Math.acos(-1.0)
                            val startDx = controller.anchor.x - controller.origin.x
                            val startDy = controller.anchor.y - controller.origin.y
                            val currentDx = controller.offset.x - controller.centerPoint.x
                            val currentDy = controller.offset.y - controller.centerPoint.y
                            // Angle between the previous finger-to-finger vector (origin to
                            // anchor) and the current one, from their normalized dot product; that
                            // product is clamped to 0..1 before acos, so the step lies between 0
                            // and 90 degrees.
                            val degrees = (Math.acos(Math.max(Math.min((startDy * currentDy + startDx * currentDx)
                                    / Math.sqrt((startDy * startDy + startDx * startDx).toDouble())
                                    / Math.sqrt((currentDy * currentDy + currentDx * currentDx).toDouble()), 1.0), 0.0))
                                    .toFloat() * 180.0f / pi).toFloat()
                            // The sign of the 2D cross product sets the direction: from (100, 0)
                            // to (0, 100) the dot product is 0, giving 90 degrees, and the cross
                            // product 10000 is positive, so the step is +90.
                            val rotation = if (startDx * currentDy - currentDx * startDy < 0.0f) -degrees else degrees
                            controller.angle += rotation
                            // Keeps the accumulated angle within 0..360, with 360 itself left
                            // unchanged.
                            while (controller.angle > 360.0f) {
                                controller.angle -= 360.0f
                            }
                            while (controller.angle < 0.0f) {
                                controller.angle += 360.0f
                            }
                            controller.refresh()
                            // The current pair becomes the baseline, so each move adds only the
                            // rotation since the previous move.
                            controller.origin.x = controller.centerPoint.x
                            controller.origin.y = controller.centerPoint.y
                            controller.anchor.x = controller.offset.x
                            controller.anchor.y = controller.offset.y
                        }
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        controller.origin.x = event.getX(0)
                        controller.origin.y = event.getY(0)
                        if (event.pointerCount == 2) {
                            controller.anchor.x = event.getX(1)
                            controller.anchor.y = event.getY(1)
                            // Sets the pinch baseline that the first two-finger move divides by.
                            controller.spacing = BlurController.getSpacing(event)
                        }
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                        // Marker checked by the move branch to re-seed the drag baseline.
                        controller.downPoint.x = -1.0f
                        controller.downPoint.y = -1.0f
                    }
                }
                // Consuming every event keeps the rest of the gesture coming to this listener.
                true
            }
            photoView.visibility = View.VISIBLE
            // After 800 ms, selects shape 0 and pushes all three defaults to the bars, the labels
            // and Engine.
            Handler().postDelayed({
                shapeController!!.selectShape(0)
                updateProgress(outBar, outerDefault, true)
                updateProgress(innerBar, innerDefault, true)
                updateProgress(transBar, transitionDefault, true)
            }, 800)
        }
    }

    override fun getOverlayView(): ParameterOverlayView {
        return photoView!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vignette)
        ButterKnife.bind(this, window.decorView)
        // The presenter's listener is this activity, so the onSelectStart call below runs this
        // class's empty override.
        presenter = PreviewContext(this)
        presenter!!.listener = this
        ImageUtils.prepare()
        Engine.SendMessage(4, 16, 0)
        presenter!!.listener!!.onSelectStart()
        BitmapLoadTask(presenter!!.activity, 1, BitmapScaler(presenter!!)).execute()
        MediaUtils.logImageEditStart(this, "vignette")

        // Only the outer and inner bars get a max here; the transition bar keeps the max from its
        // layout.
        outBar!!.max = (maxProgress - minProgress) / progressStep
        outBar!!.setOnSeekBarChangeListener(this)

        innerBar!!.max = (maxProgress - minProgress) / progressStep
        innerBar!!.setOnSeekBarChangeListener(this)

        transBar!!.setOnSeekBarChangeListener(this)

        // Action codes 0 to 8 choose the behaviour inside VignetteClickListener.
        cancel.setOnClickListener(VignetteClickListener(0, this))
        done.setOnClickListener(VignetteClickListener(1, this))
        round.setOnClickListener(VignetteClickListener(2, this))
        square.setOnClickListener(VignetteClickListener(3, this))
        rectangle.setOnClickListener(VignetteClickListener(4, this))
        oval.setOnClickListener(VignetteClickListener(5, this))
        outerReset.setOnClickListener(VignetteClickListener(6, this))
        innerReset.setOnClickListener(VignetteClickListener(7, this))
        transitionReset.setOnClickListener(VignetteClickListener(8, this))

        compare.setOnTouchListener(CompareTouchListener(compare))

    }

    override fun onDestroy() {
        super.onDestroy()
        photoView!!.stopRender()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every key, back included, unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "vignette")
            finish()
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        photoView!!.pauseRender(false)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            updateProgress(seekBar, progress, false)
        }
    }

    override fun onResume() {
        super.onResume()
        photoView!!.resumeRender()
    }

    override fun onSelectStart() {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }


    override fun onHide() {

    }


    /**
     * Called with resetIcon false while the user drags a bar and with true for defaults and
     * resets; the reset icon shows on only after a reset. Every call makes the compare button
     * visible.
     */
    fun updateProgress(bar: SeekBar, value: Int, resetIcon: Boolean) {
        compare.visibility = View.VISIBLE
        when (bar.id) {
            R.id.inner_bar -> {
                // Converts the raw bar position to a signed value: position 25 gives -50 + 25 =
                // -25.
                val p = minProgress + value * progressStep
                innerReset!!.setImageResource(R.drawable.ic_filter_off)
                if (resetIcon) {
                    // Writing p + 50 back returns the raw position only while minProgress is -50
                    // and the step is 1.
                    innerBar!!.progress = p + 50
                    innerReset!!.setImageResource(R.drawable.ic_filter_on)
                }
                innerProgress.text = getString(R.string.inner_progress) + "   " + p
                // Sends twice the signed value: -25 becomes -50 and 0 stays 0.
                Engine.SendMessage(5, 6, ((p + 50) - 50) * 2)
            }
            R.id.outer_bar -> {
                val p = minProgress + value * progressStep
                outerReset!!.setImageResource(R.drawable.ic_filter_off)
                if (resetIcon) {
                    outBar!!.progress = p + 50
                    outerReset!!.setImageResource(R.drawable.ic_filter_on)
                }
                outerProgress.text = getString(R.string.outer_progress) + "   " + p
                Engine.SendMessage(5, 7, ((p + 50) - 50) * 2)
            }
            R.id.transition_bar -> {
                // The transition value is used unshifted: the label and Engine both get the raw
                // position.
                transitionReset!!.setImageResource(R.drawable.ic_filter_off)
                if (resetIcon) {
                    // Writes transitionDefault to the bar rather than value, while the label and
                    // Engine get value.
                    transBar!!.progress = transitionDefault
                    transitionReset!!.setImageResource(R.drawable.ic_filter_on)
                }
                transitionProgress.text = getString(R.string.transition_progress) + "   " + value
                Engine.SendMessage(5, 2, value)
            }
        }
    }


}
