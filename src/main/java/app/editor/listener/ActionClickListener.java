/*
 * A click listener that forwards every click on its view to clearSelection on the
 * VolumeAdjustmentFragment it was given. It ignores the clicked view.
 */
package app.editor.listener;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final VolumeAdjustmentFragment fragment;

    public ActionClickListener(VolumeAdjustmentFragment volumeAdjustmentFragment) {
        this.fragment = volumeAdjustmentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.clearSelection();
    }
}
