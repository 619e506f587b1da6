/*
 * Confirm button for the speed screen: it clears two fragment flags, applies the chosen speed to
 * Player for the fragment's clip, and posts a POP_SPEED PlayerEvent with that clip index and
 * speed.
 */
package app.editor.listener

import android.view.View
import app.editor.events.PlayerEvent
import app.effects.MediaUtils
import com.melbeza.videoEditor.Player
import com.melbeza.videoEditor.fragments.SpeedFragment
import org.greenrobot.eventbus.EventBus

class SpeedOkListener(
    private val fragment: SpeedFragment
) : View.OnClickListener {

    override fun onClick(v: View) {

        fragment.logOnPause = false

        MediaUtils.logVideoEditCancel(
            fragment.requireContext(),
            "speed"
        )

        fragment.applySpeedOnPause = false

        // The speed is applied to Player before the event is posted.
        Player.setVideoSpeed(fragment.speed.toFloat(), fragment.clipIndex)

        val event = PlayerEvent("POP_SPEED")
        event.index = fragment.clipIndex
        event.speed = fragment.speed.toFloat()

        EventBus.getDefault().post(event)

    }

}
