/*
 * Queued step for the inverse radial tool. It asks blurState to run InnerBlurStartRunnable under a
 * key built from "inner-" and the press index.
 */
package app.blur.action;

import app.analytics.AnalyticsTracker;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class InnerBlurScheduler implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        activity.blurState.request(AnalyticsTracker.buildKey("inner-", index), new InnerBlurStartRunnable(activity, index));
    }

    public InnerBlurScheduler(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
