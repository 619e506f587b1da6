/*
 * Re-applies the selected preset at its own stored intensity. It copies that intensity to the
 * fragment, the seek bar and the label, activates the fragment's filterId in the Player, and
 * passes the intensity to the filter as a fraction. The click does nothing when position is
 * negative or category is 4.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.fragments.PresetsFragment;

public final class PresetsApplyClickListener implements View.OnClickListener {
    public final PresetsFragment fragment;

    public PresetsApplyClickListener(PresetsFragment presetsFragment) {
        this.fragment = presetsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetsFragment presetsFragment = this.fragment;
        if (presetsFragment.position >= 0 && presetsFragment.category != 4) {
            presetsFragment.compareButton.setVisibility(View.VISIBLE);
            presetsFragment.reset.setImageResource(R.drawable.ic_filter_off);
            // The intensity is read from presetList at position, so position must be a valid index
            // into that list, not merely non-negative.
            int i = presetsFragment.presetList.get(presetsFragment.position).intensity;
            presetsFragment.intensity = i;
            presetsFragment.intensityBar.setProgress(i);
            presetsFragment.reset.setImageResource(R.drawable.ic_filter_on);
            Player.applyFilter(presetsFragment.filterId);
            presetsFragment.intensity = i;
            // The filter gets intensity divided by 100: a preset intensity of 75 is sent as 0.75f,
            // while the bar and label keep 75.
            float f = ((float) i) / 100.0f;
            Player.passFilterParameter("intensity", new float[]{f});
            presetsFragment.intensityText.setText(new StringBuilder("Intenstiy ").append(String.valueOf(i)).toString());
        }
    }
}
