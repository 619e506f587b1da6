/*
 * Starts the circle (shaped) blur. It closes blurState, shows circleBlur on the label and slider,
 * sets mode 4, clears liveUpdate, then launches a GL sequence on the photo. CircleDoneRunnable
 * applies the blur strength.
 */
package app.blur.action;

import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.common.util.GlSequence;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class CircleBlurStartRunnable implements Runnable {
    public final BlurActivity activity;
    public final int index;
    public final int step;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        int sequenceId = index;
        int tagIndex = step;
        // blurState is closed here and reopened by ControllerStopRunnable3.
        blurActivity.blurState.close();
        blurActivity.blurProgress.setText(String.valueOf(blurActivity.circleBlur));
        blurActivity.bar.setProgress(blurActivity.circleBlur);
        blurActivity.currentMode = 4;
        blurActivity.liveUpdate = false;
        // The sequence id comes from the index field, which CircleBlurScheduler fills with its own
        // step. The tag uses the step field, which holds the scheduler's index.
        GlSequence.startSequence(sequenceId, AnalyticsTracker.joinTag(AnalyticsTracker.buildTag("circle-blur-", tagIndex, "-"), blurActivity.instanceId, "-init-real"), blurActivity.photo, new CircleDoneRunnable(blurActivity), new ControllerStopRunnable3(blurActivity));
        Log.d("Some Tag ", String.format(AnalyticsTracker.joinTag(new StringBuilder().append("from 20-12-003 magic-"), blurActivity.instanceId, " activiy set circle-blur 10")));
    }

    public CircleBlurStartRunnable(BlurActivity activity, int index, int step) {
        this.activity = activity;
        this.index = index;
        this.step = step;
    }
}
