/*
 * Handles a tap on the radial tool. When the progress view is hidden and mode 2 is not active, it
 * highlights the icon and updates the title, label and slider. It then sets mode 2, bumps
 * pressSeqNum and CounterLock, clears both GL gate owners and queues RadialBlurScheduler. The blur
 * itself starts later, when blurState runs RadialBlurStartRunnable.
 */
package app.blur.action;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;
import app.common.core.gl.sync.GlSyncState;
import app.common.util.CounterLock;
import com.melbeza.R;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class RadialClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public void onClick(View v) {
        BlurActivity blurActivity = activity;
        if (blurActivity.progress.getVisibility() != View.VISIBLE && blurActivity.currentMode != 2) {
            blurActivity.resetToolIcons();
            blurActivity.radial.setColorFilter(ContextCompat.getColor(blurActivity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
            blurActivity.title.setText(blurActivity.getString(R.string.radial));
            blurActivity.blurProgress.setText(String.valueOf(blurActivity.radialBlur));
            blurActivity.bar.setProgress(blurActivity.radialBlur);
            blurActivity.currentMode = 2;
            // The pre-increment gives the post key and the scheduler the same number. For example,
            // pressSeqNum 7 becomes 8 and both use 8.
            int seqNum = ++blurActivity.pressSeqNum;
            CounterLock.increment();
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            blurActivity.taskQueue.post(AnalyticsTracker.buildKey( "radial-", seqNum), new RadialBlurScheduler(blurActivity, seqNum));
            blurActivity.updateCompareVisibility(blurActivity.currentMode);
            blurActivity.hideShapesArea();
        }
    }

    public RadialClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
