package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.PresetsFragment;

/**
 * Hides the presets filter warning.
 */
public final class FilterWarningHideListener implements View.OnClickListener {
    public final PresetsFragment fragment;

    public FilterWarningHideListener(PresetsFragment presetsFragment) {
        this.fragment = presetsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The warning is hidden but still takes up its layout space.
        this.fragment.filterWarning.setVisibility(View.INVISIBLE);
    }
}
