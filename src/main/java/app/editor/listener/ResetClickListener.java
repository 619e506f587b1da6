/*
 * A click listener that calls resetUi on the VolumeAdjustmentFragment it holds. The clicked view
 * is not used.
 */
package app.editor.listener;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final VolumeAdjustmentFragment fragment;

    public ResetClickListener(VolumeAdjustmentFragment volumeAdjustmentFragment) {
        this.fragment = volumeAdjustmentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.resetUi();
    }
}
