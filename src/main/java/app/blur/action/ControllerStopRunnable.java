/*
 * Pairs with the blurState.close() in NormalBlurStartRunnable, so a normal blur start ends with
 * blurState open again once the sequence calls this.
 */
package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

/**
 * Last callback NormalBlurStartRunnable passes to GlSequence.startSequence; opens blurState.
 */
public final class ControllerStopRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.blurState.open();
    }

    public ControllerStopRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
