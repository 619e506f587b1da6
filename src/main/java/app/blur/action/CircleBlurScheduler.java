/*
 * Queued step for the shaped tool. It asks blurState to run CircleBlurStartRunnable under a key
 * built from "circle-" and the index. It passes step and index to that runnable in swapped order.
 */
package app.blur.action;

import app.analytics.AnalyticsTracker;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class CircleBlurScheduler implements Runnable {
    public final BlurActivity activity;
    public final int index;
    public final int step;

    @Override
    public void run() {
        activity.blurState.request(AnalyticsTracker.buildKey("circle-", index), new CircleBlurStartRunnable(activity, step, index));
    }

    public CircleBlurScheduler(BlurActivity activity, int index, int step) {
        this.activity = activity;
        this.index = index;
        this.step = step;
    }
}
