/*
 * Shows the seek bar's value as a duration in the shared label, which DurationOkListener later
 * parses.
 */
package app.editor.listener

import android.widget.SeekBar
import app.binding.SeekPanelBinding
import com.melbeza.videoEditor.fragments.DurationFragment

class DurationSeekListener(
    private val binding: SeekPanelBinding,
    private val fragment: DurationFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {

        // The sum is divided by ten, e.g. progress 25 with minDuration 5 gives "3.0".
        binding.label.text = (((progress + fragment.minDuration).toFloat() / 10).toString())

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

}
