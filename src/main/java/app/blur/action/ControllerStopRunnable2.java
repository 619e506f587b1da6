package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

/**
 * Last callback LinearBlurStartRunnable passes to the linear blur sequence; opens blurState.
 */
public final class ControllerStopRunnable2 implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.blurState.open();
    }

    public ControllerStopRunnable2(BlurActivity activity) {
        this.activity = activity;
    }
}
