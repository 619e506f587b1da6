/*
 * Handles a tap on a preset in the filter list. It records the choice for
 * PresetsDoneClickListener: the initialized flag, the saved position, the active category and the
 * preset's own intensity. It then calls selectPreset.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.PresetsFragment;

import app.editor.adapters.FilterAdapter;

public final class PresetsSelectListener implements FilterAdapter.FilterListener {
    public final PresetsFragment fragment;

    public PresetsSelectListener(PresetsFragment presetsFragment) {
        this.fragment = presetsFragment;
    }

    @Override // app.editor.adapters.FilterAdapter.FilterListener
    public final void onItemClick(View view, int i) {
        PresetsFragment presetsFragment = this.fragment;
        // Re-tapping the current position is ignored unless category is 4 or more. Example: with
        // position 3 and category 2, tapping 3 does nothing; with category 4, it runs.
        if (presetsFragment.position != i || presetsFragment.category >= 4) {
            presetsFragment.initialized = true;
            presetsFragment.savedPosition = i;
            presetsFragment.restoredCategory = presetsFragment.activeCategory;
            presetsFragment.reset.setImageResource(R.drawable.ic_filter_on);
            // The intensity is taken from presetList before selectPreset runs, so i must index
            // that list.
            presetsFragment.intensity = presetsFragment.presetList.get(i).intensity;
            presetsFragment.selectPreset(i);
        }
    }
}
