/*
 * Starts normal blur. It closes blurState, shows normalBlur on the label and slider, clears
 * liveUpdate and launches sequence 11 on the photo, with BlurStartRunnable and
 * ControllerStopRunnable as callbacks. Unlike the other modes, its tag carries no press index.
 */
package app.blur.action;

import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.common.util.GlSequence;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class NormalBlurStartRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        blurActivity.blurState.close();
        blurActivity.blurProgress.setText(String.valueOf(blurActivity.normalBlur));
        blurActivity.bar.setProgress(blurActivity.normalBlur);
        // Mode 0 is the value ApplyBlurClickListener checks so it skips re-entering normal blur.
        blurActivity.currentMode = 0;
        blurActivity.liveUpdate = false;
        GlSequence.startSequence(11, AnalyticsTracker.joinTag(AnalyticsTracker.startTag("normal-blur-"), blurActivity.instanceId, "-init-real"), blurActivity.photo, new BlurStartRunnable(blurActivity), new ControllerStopRunnable(blurActivity));
        Log.d("Some Tag ", String.format(AnalyticsTracker.joinTag(new StringBuilder().append("from 20-12-003 magic-"), blurActivity.instanceId, " activiy setNormalBlur 10")));
    }

    public NormalBlurStartRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
