/*
 * Flips the fragment's muted flag and updates the mute button and volume controls to match. When
 * muted was true, it clears the flag, shows the unmute styling, zeroes the seek bar and text, and
 * calls refreshList. Otherwise it sets the flag, shows the mute styling, restores volumeLevel
 * (substituting 100 for 0), and passes that level to loadCategory.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.R;

public final class VolumeMuteToggleListener implements View.OnClickListener {
    public final VolumeAdjustmentFragment fragment;

    public VolumeMuteToggleListener(VolumeAdjustmentFragment volumeAdjustmentFragment) {
        this.fragment = volumeAdjustmentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VolumeAdjustmentFragment volumeAdjustmentFragment = this.fragment;
        if (volumeAdjustmentFragment.muted) {
            volumeAdjustmentFragment.muted = false;
            volumeAdjustmentFragment.binding.container.setBackgroundResource(R.drawable.rounded_unmute);
            volumeAdjustmentFragment.binding.icon.setImageResource(R.drawable.ic_vol_mute);
            volumeAdjustmentFragment.binding.label.setText("UnMute");
            volumeAdjustmentFragment.binding.seekBar.setProgress(0);
            volumeAdjustmentFragment.binding.text.setText(String.valueOf(0));
            volumeAdjustmentFragment.refreshList();
            // The return keeps the second branch from running after the first; each click takes
            // exactly one path.
            return;
        }
        volumeAdjustmentFragment.muted = true;
        volumeAdjustmentFragment.binding.container.setBackgroundResource(R.drawable.rounded_mute);
        volumeAdjustmentFragment.binding.icon.setImageResource(R.drawable.ic_vol_unmute);
        volumeAdjustmentFragment.binding.label.setText(" Mute ");
        // A stored level of 0 would restore silence, so it is replaced by 100. Example: with
        // volumeLevel 0 the bar and text show 100; with 40 they show 40.
        if (volumeAdjustmentFragment.volumeLevel == 0) {
            volumeAdjustmentFragment.volumeLevel = 100;
        }
        volumeAdjustmentFragment.binding.seekBar.setProgress(volumeAdjustmentFragment.volumeLevel);
        volumeAdjustmentFragment.binding.text.setText(String.valueOf(volumeAdjustmentFragment.volumeLevel));
        // loadCategory gets the same, possibly replaced, level that the bar and text show.
        volumeAdjustmentFragment.loadCategory(volumeAdjustmentFragment.volumeLevel);
    }
}
