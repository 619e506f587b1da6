/*
 * Calls applyAdjustment(0, true, 1) on the SparkelsFragment, but only when presetIndex is
 * non-negative and filterType is at least 4. SparkelsApplyClickListener uses the same check and
 * passes 0 as the last argument instead.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsApplyAlternateListener implements View.OnClickListener {
    public final SparkelsFragment fragment;

    public SparkelsApplyAlternateListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SparkelsFragment sparkelsFragment = this.fragment;
        // Example: presetIndex -1, or filterType 3, makes the click do nothing.
        if (sparkelsFragment.presetIndex >= 0 && sparkelsFragment.filterType >= 4) {
            sparkelsFragment.applyAdjustment(0, true, 1);
        }
    }
}
