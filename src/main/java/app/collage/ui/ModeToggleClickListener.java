/*
 * Calls updateProgress on the activity with a value chosen by the current editing mode.
 */
package app.collage.ui;

import android.view.View;

import com.melbeza.collage.CollageActivity;

public final class ModeToggleClickListener implements View.OnClickListener {

    public final CollageActivity activity;

    public ModeToggleClickListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Mode 0 is set by SizeModeClickListener and mode 1 by RoundnessClickListener. Any other
        // mode makes a click do nothing.
        if (activity.mode == 0) {
            activity.updateProgress(5, true);
        } else if (activity.mode == 1) {
            activity.updateProgress(0, true);
        }
    }
}
