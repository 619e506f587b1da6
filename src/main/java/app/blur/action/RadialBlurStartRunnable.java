/*
 * Starts the radial blur. It closes blurState, shows radialBlur on the label and slider, sets mode
 * 2, clears liveUpdate and launches sequence 13 on the photo. RadialBlurDoneRunnable applies the
 * blur strength.
 */
package app.blur.action;

import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.common.util.GlSequence;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class RadialBlurStartRunnable implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        int idx = index;
        // blurState is closed here and opened again by ControllerStopRunnable4, the last callback
        // handed to the sequence.
        blurActivity.blurState.close();
        blurActivity.blurProgress.setText(String.valueOf(blurActivity.radialBlur));
        blurActivity.bar.setProgress(blurActivity.radialBlur);
        blurActivity.currentMode = 2;
        blurActivity.liveUpdate = false;
        GlSequence.startSequence(13, AnalyticsTracker.joinTag(AnalyticsTracker.buildTag("radial-blur-", idx, "-"), blurActivity.instanceId, "-init-real"), blurActivity.photo, new RadialBlurDoneRunnable(blurActivity), new ControllerStopRunnable4(blurActivity));
        Log.d("Some Tag ", String.format(AnalyticsTracker.joinTag(new StringBuilder().append("from 20-12-003 magic-"), blurActivity.instanceId, " activiy set radial-blur 10")));
    }

    public RadialBlurStartRunnable(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
