package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class ProgressShowRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        // 0 is View.VISIBLE; mode click listeners ignore taps while it shows.
        activity.progress.setVisibility(0);
    }

    public ProgressShowRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
