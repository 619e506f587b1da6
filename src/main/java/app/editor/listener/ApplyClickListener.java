/*
 * A click listener that forwards every click on its view to onStopPlayback on the
 * VolumeAdjustmentFragment it holds. It ignores the clicked view.
 */
package app.editor.listener;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {
    public final VolumeAdjustmentFragment fragment;

    public ApplyClickListener(VolumeAdjustmentFragment volumeAdjustmentFragment) {
        this.fragment = volumeAdjustmentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onStopPlayback();
    }
}
