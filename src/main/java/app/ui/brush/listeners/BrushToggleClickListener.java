/*
 * Each click flips the fragment's dirty flag, turning false into true and true into false, so two
 * clicks restore the starting value; nothing else on the fragment is touched.
 */
package app.ui.brush.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawView.BrushSettingsFragment;

public final class BrushToggleClickListener implements View.OnClickListener {
    public final BrushSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        BrushSettingsFragment brushSettingsFragment = this.fragment;
        if (!brushSettingsFragment.dirty) {
            brushSettingsFragment.dirty = true;
        } else {
            brushSettingsFragment.dirty = false;
        }
    }

    public BrushToggleClickListener(BrushSettingsFragment brushSettingsFragment) {
        this.fragment = brushSettingsFragment;
    }
}
