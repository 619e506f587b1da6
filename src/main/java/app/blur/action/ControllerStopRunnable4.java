package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

/**
 * Last callback RadialBlurStartRunnable passes to the radial blur sequence; opens blurState.
 */
public final class ControllerStopRunnable4 implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.blurState.open();
    }

    public ControllerStopRunnable4(BlurActivity activity) {
        this.activity = activity;
    }
}
