/*
 * Maps the seek bar onto a playback speed and previews it on Player and in the label while
 * dragging. When the drag ends, it posts UPDATE_TRACKVIEW_SPEED with the label's value.
 */
package app.editor.listener

import android.widget.SeekBar
import app.analytics.AnalyticsTracker
import app.binding.ToolbarSeekBinding
import app.editor.events.PlayerEvent
import com.melbeza.R
import com.melbeza.videoEditor.Player
import com.melbeza.videoEditor.fragments.SpeedFragment
import org.greenrobot.eventbus.EventBus

class SpeedSeekListener(
    private val binding: ToolbarSeekBinding,
    private val fragment: SpeedFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        // Linear map from 0..maxProgress onto minSpeed..maxSpeed, e.g. min 1, max 3, maxProgress
        // 100 and progress 50 give 2.
        val speed = ((fragment.maxSpeed - fragment.minSpeed) * progress
                / fragment.maxProgress + fragment.minSpeed)

        // Rounds to two decimals, e.g. 1.456 becomes 1.46.
        val value = (Math.round(speed * 100.0) / 100.0).toFloat()

        binding.label.text = value.toString()

        Player.setVideoSpeed(value.toFloat(), fragment.clipIndex)

        binding.icon.setImageResource(R.drawable.ic_filter_off)

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

        AnalyticsTracker.postEvent("PAUSE", EventBus.getDefault())

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

        val event = PlayerEvent("UPDATE_TRACKVIEW_SPEED")
        // Reads back the rounded value written in onProgressChanged.
        event.speed = binding.label.text.toString().toFloat()

        EventBus.getDefault().post(event)

    }
}
