/*
 * Starts the linear blur. It closes blurState, shows linearBlur on the label and slider, sets mode
 * 1, clears liveUpdate and launches sequence 12 on the photo. LinearDoneRunnable applies the blur
 * strength.
 */
package app.blur.action;

import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.common.util.GlSequence;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class LinearBlurStartRunnable implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        int idx = index;
        // blurState is closed here and opened again by ControllerStopRunnable2, the last callback
        // handed to the sequence.
        blurActivity.blurState.close();
        blurActivity.blurProgress.setText(String.valueOf(blurActivity.linearBlur));
        blurActivity.bar.setProgress(blurActivity.linearBlur);
        blurActivity.currentMode = 1;
        blurActivity.liveUpdate = false;
        GlSequence.startSequence(12, AnalyticsTracker.joinTag(AnalyticsTracker.buildTag("linear-blur-", idx, "-"), blurActivity.instanceId, "-init-real"), blurActivity.photo, new LinearDoneRunnable(blurActivity), new ControllerStopRunnable2(blurActivity));
        Log.d("Some Tag ", String.format(AnalyticsTracker.joinTag(new StringBuilder().append("from 20-12-003 magic-"), blurActivity.instanceId, " activiy set linear-blur 10")));
    }

    public LinearBlurStartRunnable(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
