/*
 * Switches the blur screen to normal blur on a tap. It acts only while the progress view is not
 * visible and normal blur (mode 0) is not already the current mode.
 */
package app.blur.action;

import android.view.View;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class ApplyBlurClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public void onClick(View v) {
        BlurActivity blurActivity = activity;
        if (blurActivity.progress.getVisibility() != View.VISIBLE && blurActivity.currentMode != 0) {
            blurActivity.setNormalBlur();
        }
    }

    public ApplyBlurClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
