/*
 * Runs the fisheye editing screen: a presenter loads the bitmap, and a circle gesture controller
 * sized to the fitted image turns drags and seek bar moves into integer commands on the
 * presenter's timer, followed by a scheduled effect. The seek bar's meaning depends on mode (0
 * intensity, 1 radius, 2 rotation), and ToolClickListener switches the mode and rescales the bar.
 * Engine and render calls run while holding the GlSyncState write lock, with both gate owners
 * cleared before and after. Parameter changes are ignored while the progress indicator is visible.
 */
package com.melbeza.photoEdit.ui.fisheye

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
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
import com.wang.avi.AVLoadingIndicatorView

import app.blur.view.BlurController
import app.common.util.BitmapLoadTask
import app.common.util.CompareTouchListener
import app.common.util.CounterLock
import app.common.util.ImageUtils
import app.effects.MediaUtils
import app.common.core.gl.sync.GlSyncState
import app.listeners.BlurListener
import app.velvevex.blur.DelayedEffectTask
import app.velvevex.blur.EffectBitmapCallback
import app.velvevex.blur.EffectPresenter
import app.velvevex.blur.EffectView

/**
 * Implements EffectView so the presenter can call back into showBitmap, onSelectStart, onHide,
 * getOverlayView and getEffectPanel.
 */
class FisheyeActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener, EffectView {

    // Control State tracking
    var gestureHandler: BlurController? = null
    var activity: Activity? = null
    /**
     * Fitted display width and height; assigned just before gestureHandler is created, so circle
     * callbacks always find it set.
     */
    var imageSizes: List<Int>? = null
    var rotationValue = 0
    var radiusValue = 0
    /**
     * Selects how the bar is read and which value applyParameterValue updates: 0 intensity, 1
     * radius, 2 rotation.
     */
    var mode = 0
    var intensityValue = 50 // 0 represents no intensity effect

    // UI Binding
    @BindView(R.id.container) lateinit var photoContainer: FrameLayout
    @BindView(R.id.photo) lateinit var photoView: ParameterOverlayView
    @BindView(R.id.bar) lateinit var bar: AppCompatSeekBar
    @BindView(R.id.blur_progress) lateinit var blurProgress: TextView
    @BindView(R.id.intensity) lateinit var intensity: ImageView
    @BindView(R.id.radius) lateinit var radius: ImageView
    @BindView(R.id.rotation) lateinit var rotation: ImageView
    @BindView(R.id.reset) lateinit var resetButton: ImageView
    @BindView(R.id.cancel) lateinit var cancel: ImageView
    @BindView(R.id.done) lateinit var done: LinearLayout
    @BindView(R.id.compare) lateinit var compare: ImageView
    @BindView(R.id.progress) lateinit var progress: AVLoadingIndicatorView
    @BindView(R.id.title) lateinit var title: TextView
    var presenter: EffectPresenter<EffectView>? = null

    /**
     * Throws if called before showBitmap has created the controller.
     */
    override fun getEffectPanel(): BlurController = gestureHandler!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fisheye)
        ButterKnife.bind(this, window.decorView)
        activity = this
        val effectPresenter = EffectPresenter<EffectView>(this)
        presenter = effectPresenter
        effectPresenter.listener = this
        ImageUtils.prepare()
        // Shows the progress indicator, which blocks applyParameterValue and tool switching until
        // onHide hides it.
        effectPresenter.listener!!.onSelectStart()
        BitmapLoadTask(effectPresenter.activity, 1, EffectBitmapCallback(effectPresenter)).execute()
        // Engine calls are made while holding the shared engine lock
        GlSyncState.writeHolder.writeLock.lock()
        // Owners are cleared on both sides of the engine call so neither gate stays claimed once
        // the lock is released.
        GlSyncState.gate.clearOwner()
        GlSyncState.sideGate.clearOwner()
        try {
            Engine.SendMessage(4, 53, 0)
        } finally {
            GlSyncState.gate.clearOwner()
            GlSyncState.sideGate.clearOwner()
            GlSyncState.writeHolder.writeLock.unlock()
        }
        MediaUtils.logImageEditStart(this, "fisheye")
        bar.setOnSeekBarChangeListener(this)
        // Range 0..200 with an offset of 100 gives -100..100 for intensity, so the progress of 150
        // set below means 50, matching intensityValue.
        bar.max = 200
        presenter?.timer?.setIntCommand(0, intensityValue)
        cancel.setOnClickListener(ToolClickListener(0, this))
        done.setOnClickListener(ToolClickListener(1, this))
        intensity.setOnClickListener(ToolClickListener(2, this))
        radius.setOnClickListener(ToolClickListener(3, this))
        rotation.setOnClickListener(ToolClickListener(4, this))
        resetButton.setOnClickListener(ToolClickListener(5, this))
        // Set from code, so onProgressChanged sees fromUser false and does not apply it again.
        bar.progress = 150
        blurProgress.text = "50"
        compare.setOnTouchListener(CompareTouchListener(compare))
    }

    public override fun onStartTrackingTouch(seekBar: SeekBar) {}
    public override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Only user drags count. For modes 0 and 2, a progress of 30 becomes -70, and for mode 1 the
     * raw 0..100 value is used.
     */
    public override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
        if (fromUser) {
            val progress = value - 100
            when (mode) {
                0 -> applyParameterValue(progress, false)
                2 -> applyParameterValue(progress, false)
                1 -> applyParameterValue(value, false)
                else -> {}
            }
        }
    }

    /**
     * Turns circle geometry into percents of the fitted image. For example, centerX 270 on a width
     * of 540 gives 50, and the radius is divided by the height. While dragging, updates are
     * skipped unless the presenter is running.
     */
    val blurListener: BlurListener = object : BlurListener {
        override fun onLineBlur(index: Int, isDragging: Boolean, lineBLur: LineBLur) {}
        override fun onCircleBlur(index: Int, isDragging: Boolean, circle: CircleBlur) {
            if (isDragging) {
                val running = presenter?.running
                if (!running!!) {
                    return
                }
            }
            val x = circle.centerX * 100 / imageSizes!![0]
            presenter?.timer?.setIntCommand(2, x)
            val y = circle.centerY * 100 / imageSizes!![1]
            presenter?.timer?.setIntCommand(3, y)
            val radiusPercent = circle.radius * 100 / imageSizes!![1]
            radiusValue = radiusPercent
            if (mode == 1) {
                // The bar shows the pixel radius divided by 10 and capped at 100, so 450 gives 45
                // and 1200 gives 100, while radiusValue keeps the percent.
                val barValue = if (circle.radius / 10 > 100) 100 else circle.radius / 10
                bar.progress = barValue
                blurProgress.text = barValue.toString()
            }
            presenter?.timer?.setIntCommand(1, radiusPercent)
            presenter?.scheduleEffect()
            if (!isDragging) {
                // Mark the presenter as running again after a short delay
                Handler().postDelayed({
                    val effectPresenter = presenter
                    if (effectPresenter != null) {
                        effectPresenter.running = true
                    }
                    effectPresenter?.listener?.getOverlayView()?.requestRender()
                }, 100)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showBitmap(bitmap: Bitmap?) {
        // Posted so that the view's measured size exists after layout.
        photoView.post {
            imageSizes = ImageUtils.getFitSize(bitmap, photoView.measuredWidth.toDouble(), photoView.measuredHeight)
            // When a size is zero, no controller or touch handling is set up and no effect is
            // posted.
            if (imageSizes!![0] > 0 && imageSizes!![1] > 0) {
                gestureHandler = BlurController(activity, imageSizes!![0], imageSizes!![1], blurListener, true)
                photoView.setOnTouchListener { _, motionEvent ->
                    gestureHandler!!.onTouch(motionEvent)
                    true
                }
                val effectPresenter = presenter!!
                CounterLock.increment()
                GlSyncState.gate.clearOwner()
                GlSyncState.sideGate.clearOwner()
                // Each request takes the next id, so a pendingCount of 3 posts task "normal-4" and
                // leaves the count at 4.
                val requestId = effectPresenter.pendingCount + 1
                effectPresenter.pendingCount = requestId
                effectPresenter.cache.post("normal-$requestId", DelayedEffectTask(effectPresenter, requestId))
            }
        }
    }

    override fun onSelectStart() {
        runOnUiThread { progress.visibility = View.VISIBLE }
    }

    override fun onHide() {
        runOnUiThread { progress.visibility = View.INVISIBLE }
    }

    /**
     * Back logs a cancel and finishes. Returning false reports every key as not handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "fisheye")
            finish()
        }
        return false
    }

    public override fun onResume() {
        super.onResume()
        GlSyncState.writeHolder.writeLock.lock()
        GlSyncState.gate.clearOwner()
        GlSyncState.sideGate.clearOwner()
        photoView.resumeRender()
        try {
            // Rendering resumes while the lock is held, and the 70 ms sleep keeps it held. An
            // interrupt only prints and then falls through to the release.
            Thread.sleep(70L)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        GlSyncState.gate.clearOwner()
        GlSyncState.sideGate.clearOwner()
        GlSyncState.writeHolder.writeLock.unlock()
    }

    public override fun onPause() {
        super.onPause()
        // Unlike resume and destroy, this call is made without taking the lock.
        photoView.pauseRender(false)
    }

    public override fun onDestroy() {
        GlSyncState.writeHolder.writeLock.lock()
        GlSyncState.gate.clearOwner()
        GlSyncState.sideGate.clearOwner()
        // Rendering stops under the lock before the activity is torn down.
        photoView.stopRender()
        GlSyncState.writeHolder.writeLock.unlock()
        super.onDestroy()
    }

    /**
     * With reset set, the value is forced to 0, the bar returns to its neutral spot (100 for
     * centred modes, 0 for radius), and the reset icon flips back. Otherwise the value is stored
     * for the current mode and sent as that mode's command.
     */
    fun applyParameterValue(value: Int, reset: Boolean) {
        if (progress.visibility == View.VISIBLE) {
            return
        }
        resetButton.setImageResource(R.drawable.ic_filter_off)
        blurProgress.text = value.toString()
        var actualValue = value
        if (reset) {
            actualValue = 0
            if (mode == 0 || mode == 2) {
                bar.progress = 100
            } else {
                bar.progress = 0
            }
            blurProgress.text = 0.toString()
            resetButton.setImageResource(R.drawable.ic_filter_on)
        }
        when (mode) {
            0 -> {
                intensityValue = actualValue
                presenter?.timer?.setIntCommand(0, actualValue)
            }
            1 -> {
                radiusValue = actualValue
                // Sent as percent of the displayed height, as drag updates are; the drawn radius is
                // actualValue * 10 px.
                val sizes = imageSizes
                // A value of 20 on a height of 800 gives 20*10*100/800 = 25. Without a usable
                // height, the raw value is sent.
                val radiusPercent = if (sizes != null && sizes[1] > 0) actualValue * 10 * 100 / sizes[1] else actualValue
                presenter?.timer?.setIntCommand(1, radiusPercent)
                val handler = gestureHandler
                if (handler != null) {
                    val circle = handler.circleState
                    circle.lastDistance = 1.0
                    // Keeps the drawn circle in step with the bar so the overlay matches the sent
                    // radius.
                    circle.radius = (radiusValue * 10).toFloat()
                    circle.redraw()
                }
            }
            2 -> {
                rotationValue = actualValue
                // Rotation is sent with its sign flipped as command 5.
                presenter?.timer?.setIntCommand(5, -actualValue)
            }
            else -> {}
        }
        // Compare visibility is refreshed before the effect is queued.
        updateCompareVisibility(mode)
        presenter?.scheduleEffect()
    }

    override fun getOverlayView(): ParameterOverlayView = photoView

    companion object {
        /**
         * Whitens all three tool icons so the caller can then tint only the selected one blue.
         */
        fun tintToolIconsWhite(activity: FisheyeActivity) {
            activity.intensity.setColorFilter(
                ContextCompat.getColor(activity.applicationContext, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            activity.rotation.setColorFilter(
                ContextCompat.getColor(activity.applicationContext, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            activity.radius.setColorFilter(
                ContextCompat.getColor(activity.applicationContext, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Compare starts visible and is hidden only when the current mode's value is 0. Any other mode
     * leaves it visible.
     */
    fun updateCompareVisibility(mode: Int) {
        compare.visibility = View.VISIBLE
        when (mode) {
            0 -> {
                if (intensityValue == 0) {
                    compare.visibility = View.GONE
                }
            }
            1 -> {
                if (radiusValue == 0) {
                    compare.visibility = View.GONE
                }
            }
            2 -> {
                if (rotationValue == 0) {
                    compare.visibility = View.GONE
                }
            }
        }
    }
}
