/*
 * Calls applyAdjustment(0, true, 0) on the SparkelsFragment when presetIndex is non-negative and
 * filterType is at least 4. SparkelsApplyAlternateListener differs only in passing 1 as the last
 * argument.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsApplyClickListener implements View.OnClickListener {
    public final SparkelsFragment fragment;

    public SparkelsApplyClickListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SparkelsFragment sparkelsFragment = this.fragment;
        // SparkelsOptionSelectListener sets filterType to 4 after a pick, which satisfies this
        // check.
        if (sparkelsFragment.presetIndex >= 0 && sparkelsFragment.filterType >= 4) {
            sparkelsFragment.applyAdjustment(0, true, 0);
        }
    }
}
