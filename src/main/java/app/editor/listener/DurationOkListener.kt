/*
 * Confirm button for the duration screen: it logs a completed "duration" edit, then posts a
 * POP_DURATION PlayerEvent carrying the fragment's durationType and the label's number.
 */
package app.editor.listener

import android.view.View
import app.binding.SeekPanelBinding
import app.editor.events.PlayerEvent
import app.effects.MediaUtils
import com.melbeza.videoEditor.fragments.DurationFragment
import org.greenrobot.eventbus.EventBus

class DurationOkListener(
    private val binding: SeekPanelBinding,
    private val fragment: DurationFragment
) : View.OnClickListener {

    override fun onClick(v: View) {

        fragment.analyticsEnabled = false

        MediaUtils.logVideoEditComplete(
            fragment.requireContext(),
            "duration",
            null
        )

        val event = PlayerEvent("POP_DURATION")
        event.index = fragment.durationType
        // Reads back the text that DurationSeekListener writes. Text that is not a number throws
        // NumberFormatException.
        event.duration = binding.label.text.toString().toFloat()

        EventBus.getDefault().post(event)

    }

}
