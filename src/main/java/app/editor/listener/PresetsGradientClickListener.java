/*
 * Switches the presets screen to category 2 and tints the gradient tab. It then loads
 * MediaUtils.getPlayStoreFilters() into the list and restores the selection.
 */
package app.editor.listener;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.PresetsFragment;
import app.effects.MediaUtils;

public final class PresetsGradientClickListener implements View.OnClickListener{

    public final PresetsFragment fragment;

    public PresetsGradientClickListener(PresetsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.activeCategory = 2;
        fragment.resetTabIcons();
        // SRC_IN paints the icon solid blue inside its own alpha shape, and this runs after
        // resetTabIcons.
        fragment.gradient.setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.getActivity(), R.color.blue),
                PorterDuff.Mode.SRC_IN);
        fragment.setPresets(MediaUtils.getPlayStoreFilters());
        fragment.restoreSelection();
    }

}
