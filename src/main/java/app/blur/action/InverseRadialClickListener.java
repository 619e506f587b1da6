/*
 * Handles a tap on the inverse radial tool. When the progress view is hidden and mode 3 is not
 * active, it highlights the icon and updates the title, label and slider. It then sets mode 3,
 * bumps pressSeqNum and CounterLock, clears both GL gate owners and queues InnerBlurScheduler. The
 * blur itself starts later, when blurState runs InnerBlurStartRunnable.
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

public final class InverseRadialClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public void onClick(View v) {
        BlurActivity blurActivity = activity;
        if (blurActivity.progress.getVisibility() != View.VISIBLE && blurActivity.currentMode != 3) {
            blurActivity.resetToolIcons();
            blurActivity.inverseRadial.setColorFilter(ContextCompat.getColor(blurActivity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
            blurActivity.title.setText(blurActivity.getString(R.string.inverse_radial));
            blurActivity.blurProgress.setText(String.valueOf(blurActivity.inverseRadialBlur));
            blurActivity.bar.setProgress(blurActivity.inverseRadialBlur);
            blurActivity.currentMode = 3;
            // The pre-increment gives the post key and the scheduler the same new number. For
            // example, pressSeqNum 4 becomes 5 and both use 5.
            int seqNum = ++blurActivity.pressSeqNum;
            CounterLock.increment();
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            blurActivity.taskQueue.post(AnalyticsTracker.buildKey( "inner-", seqNum), new InnerBlurScheduler(blurActivity, seqNum));
            blurActivity.updateCompareVisibility(blurActivity.currentMode);
            blurActivity.hideShapesArea();
        }
    }

    public InverseRadialClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
