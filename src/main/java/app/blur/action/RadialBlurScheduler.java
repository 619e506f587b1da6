/*
 * Queued step for the radial tool. It asks blurState to run RadialBlurStartRunnable under a key
 * built from "radial-" and the press index.
 */
package app.blur.action;

import app.analytics.AnalyticsTracker;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class RadialBlurScheduler implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        activity.blurState.request(AnalyticsTracker.buildKey("radial-", index), new RadialBlurStartRunnable(activity, index));
    }

    public RadialBlurScheduler(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
