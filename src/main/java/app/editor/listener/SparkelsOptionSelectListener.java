/*
 * Handles a tap on a sparkles option. First it pauses playback if the player activity is alive and
 * playing. Then, for a new pick, it marks the screen as changed for SparkelsDoneClickListener,
 * resets both adjustment icons and values to their defaults, and selects the preset.
 */
package app.editor.listener;

import android.view.View;

import app.common.util.ImageUtils;
import app.editor.adapters.FilterAdapter;
import com.melbeza.R;
import com.melbeza.videoEditor.PlayerActivity;
import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsOptionSelectListener implements FilterAdapter.FilterListener {
    public final SparkelsFragment fragment;

    public SparkelsOptionSelectListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // app.editor.adapters.FilterAdapter.FilterListener
    public final void onItemClick(View view, int i) {
        SparkelsFragment sparkelsFragment = this.fragment;
        // The cast requires the fragment to be hosted by a PlayerActivity. isActivityAlive is
        // checked before isPlaying is read.
        PlayerActivity playerActivity = (PlayerActivity) sparkelsFragment.getActivity();
        if (ImageUtils.isActivityAlive(playerActivity) && playerActivity.isPlaying) {
            playerActivity.togglePlayback();
        }
        // Re-tapping the current presetIndex is ignored only while filterType is 4. Example: with
        // presetIndex 2 and filterType 4, tapping 2 only pauses; with filterType 3 it reselects.
        if (sparkelsFragment.presetIndex != i || sparkelsFragment.filterType != 4) {
            sparkelsFragment.filterWarningShown = true;
            sparkelsFragment.redReset.setImageResource(R.drawable.ic_filter_on);
            sparkelsFragment.intensityReset.setImageResource(R.drawable.ic_filter_on);
            sparkelsFragment.intensityValue = 90;
            sparkelsFragment.redValue = 20;
            sparkelsFragment.selectPreset(i);
            // filterType is set after selectPreset, so selectPreset still sees the previous type.
            sparkelsFragment.filterType = 4;
        }
    }
}
