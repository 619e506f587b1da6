/*
 * Handles the speed panel's two buttons, chosen by which. Reset (0) takes fragment.defaultSpeed
 * back into the bar, label, icon and player, and posts UPDATE_TRACKVIEW_SPEED. Done (any other
 * which) clears the fragment's two pause flags, logs completion, parses the speed from the label,
 * applies it and posts POP_SPEED with the clip index.
 */
package listeners

import android.view.View
import app.binding.ToolbarSeekBinding
import app.editor.events.PlayerEvent
import app.effects.MediaUtils
import com.melbeza.R
import com.melbeza.videoEditor.Player
import com.melbeza.videoEditor.fragments.SpeedFragment
import org.greenrobot.eventbus.EventBus

/**
 * The speed panel's buttons: which 0 is reset (the clip back to normal speed, bar and timeline
 * with it), which 1 is done (the shown speed is kept: POP_SPEED with it).
 */
class SpeedButtonListener(
    private val which: Int,
    private val binding: ToolbarSeekBinding,
    private val fragment: SpeedFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (which == 0) {
            val speed = fragment.defaultSpeed
            // This is a linear map from speed to progress, truncated by toInt. For example, with
            // speeds from 0.25 to 4 and 100 steps, a speed of 1 gives 0.75 * 100 / 3.75 = 20.
            binding.seekBar.progress =
                ((speed - fragment.minSpeed) * fragment.maxProgress / (fragment.maxSpeed - fragment.minSpeed)).toInt()
            binding.label.text = speed.toString()
            binding.icon.setImageResource(R.drawable.ic_filter_on)
            Player.setVideoSpeed(speed, fragment.clipIndex)
            val event = PlayerEvent("UPDATE_TRACKVIEW_SPEED")
            event.speed = speed
            EventBus.getDefault().post(event)
        } else {
            fragment.logOnPause = false
            fragment.applySpeedOnPause = false
            MediaUtils.logVideoEditComplete(fragment.requireContext(), "speed", null)
            // The label is the source of the speed, so it must hold a plain number. toFloat throws
            // NumberFormatException on any other text.
            val speed = binding.label.text.toString().toFloat()
            Player.setVideoSpeed(speed, fragment.clipIndex)
            val event = PlayerEvent("POP_SPEED")
            event.index = fragment.clipIndex
            event.speed = speed
            EventBus.getDefault().post(event)
        }
    }
}
