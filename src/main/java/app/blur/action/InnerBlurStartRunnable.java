/*
 * Starts the inverse radial blur. It closes blurState, shows inverseRadialBlur on the label and
 * slider, sets mode 3, clears liveUpdate and launches sequence 13 on the photo.
 * InverseRadialDoneRunnable applies the blur strength, and BlurRefreshRunnable is the last
 * callback.
 */
package app.blur.action;

import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.common.util.GlSequence;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class InnerBlurStartRunnable implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        int idx = index;
        blurActivity.blurState.close();
        blurActivity.blurProgress.setText(String.valueOf(blurActivity.inverseRadialBlur));
        blurActivity.bar.setProgress(blurActivity.inverseRadialBlur);
        blurActivity.currentMode = 3;
        blurActivity.liveUpdate = false;
        // Sequence id 13 is also used by the radial start. The two differ in their callbacks:
        // InverseRadialDoneRunnable writes 1 as command 7, while the radial one writes 0.
        GlSequence.startSequence(13, AnalyticsTracker.joinTag(AnalyticsTracker.buildTag("inner-blur-", idx, "-"), blurActivity.instanceId, "-init-real"), blurActivity.photo, new InverseRadialDoneRunnable(blurActivity), new BlurRefreshRunnable(blurActivity));
        Log.d("Some Tag ", String.format(AnalyticsTracker.joinTag(new StringBuilder().append("from 20-12-003 magic-"), blurActivity.instanceId, " activiy set inner-blur 10")));
    }

    public InnerBlurStartRunnable(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
