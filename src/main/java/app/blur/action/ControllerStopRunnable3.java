package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

/**
 * Last callback CircleBlurStartRunnable passes to the circle blur sequence; opens blurState.
 */
public final class ControllerStopRunnable3 implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.blurState.open();
    }

    public ControllerStopRunnable3(BlurActivity activity) {
        this.activity = activity;
    }
}
