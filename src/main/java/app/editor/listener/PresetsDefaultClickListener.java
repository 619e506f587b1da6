/*
 * Switches the presets screen to category 1, resets the tab icons, fills the list from
 * MediaUtils.getColorPresets(), then restores the selection.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.PresetsFragment;
import app.effects.MediaUtils;

public final class PresetsDefaultClickListener implements View.OnClickListener{

    public final PresetsFragment fragment;

    public PresetsDefaultClickListener(PresetsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        // Unlike categories 0, 2 and 3 in the other preset listeners, this one tints no tab blue
        // after the reset.
        fragment.activeCategory = 1;
        fragment.resetTabIcons();
        fragment.setPresets(MediaUtils.getColorPresets());
        fragment.restoreSelection();
    }

}
