/*
 * Makes the activity's progress view visible; ProgressHideRunnable sets it back to invisible.
 */
package app.blur.action;

import android.view.View;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class ProgressShowRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        // Mode click listeners ignore taps while it shows.
        activity.progress.setVisibility(View.VISIBLE);
    }

    public ProgressShowRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
