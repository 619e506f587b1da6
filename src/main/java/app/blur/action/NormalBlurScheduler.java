/*
 * Asks blurState to run NormalBlurStartRunnable under a key built from "normal-" and the index.
 * The index only feeds the key, because the start step takes none.
 */
package app.blur.action;

import app.analytics.AnalyticsTracker;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class NormalBlurScheduler implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        activity.blurState.request(AnalyticsTracker.buildKey( "normal-", index), new NormalBlurStartRunnable(activity));
    }

    public NormalBlurScheduler(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
