/*
 * Shows a seek bar for picking the playback speed of one clip, mapping progress linearly onto the
 * range minSpeed to maxSpeed. onCreateView binds the header, reset icon, seek bar and value label
 * into a ToolbarSeekBinding. onViewCreated sets the starting progress from speed and passes that
 * binding and this fragment to the seek and button listeners. Two public flags control onDetach:
 * while applySpeedOnPause is set, the current speed is applied to clip clipIndex through Player,
 * and while logOnPause is set, a cancel is logged.
 */
package com.melbeza.videoEditor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import app.binding.TitleBarBinding
import app.binding.ToolbarSeekBinding
import app.editor.listener.SpeedOkListener
import app.editor.listener.SpeedSeekListener
import app.effects.MediaUtils
import app.common.util.ImageUtils
import com.melbeza.R
import com.melbeza.videoEditor.Player
import listeners.SpeedButtonListener

/**
 * clipIndex selects the clip passed to Player.setVideoSpeed. speed is the value shown at start and
 * applied on detach.
 */
class SpeedFragment(var clipIndex: Int, var speed: Float) : Fragment() {

    private var binding: ToolbarSeekBinding? = null
    /**
     * The seek bar runs from 0 to maxProgress, so each step equals (maxSpeed - minSpeed) / 1000 in
     * speed.
     */
    var maxProgress: Int = 1000
    var minSpeed = 0.25f
    var maxSpeed = 4F
    var defaultSpeed = 1f
    var applySpeedOnPause = true
    var logOnPause = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_speed, container, false)

        // Updated before each lookup, so the exception names the first missing view.
        var missingId = R.id.header
        val header = v.findViewById<View>(R.id.header)
        if (header != null) {
            val headerBinding = TitleBarBinding.bind(header)

            missingId = R.id.reset
            val icon = v.findViewById<ImageView>(R.id.reset)
            if (icon != null) {
                missingId = R.id.sb_speed
                val seekBar = v.findViewById<AppCompatSeekBar>(R.id.sb_speed)
                if (seekBar != null) {
                    missingId = R.id.tv_speed_value
                    val intensityLabel = v.findViewById<TextView>(R.id.tv_speed_value)
                    if (intensityLabel != null) {
                        binding = ToolbarSeekBinding(
                            v as LinearLayout, headerBinding, icon, seekBar, intensityLabel
                        )

                        return v
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        if (applySpeedOnPause) {
            Player.setVideoSpeed(speed, clipIndex)
        }
        if (logOnPause) {
            MediaUtils.logVideoEditCancel(context, "speed")
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MediaUtils.logVideoEditStart(context, "speed")

        val isLowEnd = ImageUtils.isLowEnd(context)
        // Low-end devices get a lower top speed. This must be set before the progress mapping
        // below reads maxSpeed.
        if (isLowEnd) {
            maxSpeed = 2f
        }

        val b = binding!!
        b.toolbar.title.text = activity!!.resources.getText(R.string.speed)
        b.seekBar.max = maxProgress
        // For example, speed 1 on the range 0.25 to 4 gives 0.75 * 1000 / 3.75 = 200. On a low-end
        // device, where the top speed is 2, it gives 428 after truncation.
        b.seekBar.progress = ((speed - minSpeed) * maxProgress / (maxSpeed - minSpeed)).toInt()
        b.label.text = speed.toString()
        b.seekBar.setOnSeekBarChangeListener(SpeedSeekListener(b, this))
        // The reset icon changes image only when the clip starts at a speed other than 1.
        if (speed != 1f) {
            b.icon.setImageResource(R.drawable.ic_filter_off)
        }
        b.icon.setOnClickListener(SpeedButtonListener(0, b, this))
        b.toolbar.done.setOnClickListener(SpeedButtonListener(1, b, this))
        b.toolbar.cancel.setOnClickListener(SpeedOkListener(this))
    }

}
