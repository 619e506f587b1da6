/*
 * A click listener that hides the SparkelsFragment's layoutWarning view. No other fragment state
 * is touched, and there is no step that shows it again.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class HideWarningClickListener implements View.OnClickListener {
    public final SparkelsFragment fragment;

    public HideWarningClickListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The warning also gives up its layout space.
        this.fragment.layoutWarning.setVisibility(View.GONE);
    }
}
