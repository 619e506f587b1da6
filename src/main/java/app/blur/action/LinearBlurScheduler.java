/*
 * Queued step for the linear tool. It asks blurState to run LinearBlurStartRunnable under a key
 * built from "linear-" and the press index.
 */
package app.blur.action;

import app.analytics.AnalyticsTracker;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class LinearBlurScheduler implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        activity.blurState.request(AnalyticsTracker.buildKey("linear-", index), new LinearBlurStartRunnable(activity, index));
    }

    public LinearBlurScheduler(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
