package app.blur.action;

import android.view.View;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class ProgressHideRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        // Hiding it lets the mode click listeners act again.
        activity.progress.setVisibility(View.INVISIBLE);
    }

    public ProgressHideRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
