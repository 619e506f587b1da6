/*
 * Forwards every click to the BlurActivity it holds as applyBlurValue(0, true), whichever view was
 * clicked, so the arguments never depend on the click.
 */
package app.blur.action;

import android.view.View;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

/**
 * Blur Mode Click Listener
 */

public final class BlurModeClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    public BlurModeClickListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BlurActivity activity = this.activity;
        activity.applyBlurValue(0, true);
    }
}
