package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class ProgressHideRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        // 4 is View.INVISIBLE, letting the mode click listeners act again.
        activity.progress.setVisibility(4);
    }

    public ProgressHideRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
