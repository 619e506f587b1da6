/*
 * Switches the presets screen to category 0 and tints the trends tab. It then loads
 * MediaUtils.getStyleFilters() into the list and restores the selection.
 */
package app.editor.listener;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.PresetsFragment;
import app.effects.MediaUtils;

public final class PresetsTrendsClickListener implements View.OnClickListener{

    public final PresetsFragment fragment;

    public PresetsTrendsClickListener(PresetsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.activeCategory = 0;
        fragment.resetTabIcons();
        // SRC_IN paints the icon solid blue inside its own alpha shape, and this runs after
        // resetTabIcons.
        fragment.trends.setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.getActivity(), R.color.blue),
                PorterDuff.Mode.SRC_IN);
        fragment.setPresets(MediaUtils.getStyleFilters());
        fragment.restoreSelection();
    }

}
