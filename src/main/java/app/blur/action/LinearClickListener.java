/*
 * Handles a tap on the linear tool. When the progress view is hidden and mode 1 is not active, it
 * highlights the icon and updates the title, label and slider. It then sets mode 1, bumps
 * pressSeqNum and logs it, advances CounterLock, clears both GL gate owners and queues
 * LinearBlurScheduler keyed by the press number. The blur work itself runs later, from blurState.
 */
package app.blur.action;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;
import app.common.core.gl.sync.GlSyncState;
import app.common.util.CounterLock;
import com.melbeza.R;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class LinearClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public void onClick(View v) {
        BlurActivity blurActivity = activity;
        if (blurActivity.progress.getVisibility() != View.VISIBLE && blurActivity.currentMode != 1) {
            blurActivity.resetToolIcons();
            blurActivity.linear.setColorFilter(ContextCompat.getColor(blurActivity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
            blurActivity.title.setText(blurActivity.getString(R.string.linear));
            blurActivity.blurProgress.setText(String.valueOf(blurActivity.linearBlur));
            blurActivity.bar.setProgress(blurActivity.linearBlur);
            blurActivity.currentMode = 1;
            // The pre-increment returns the new value, so the log, the post key and the scheduler
            // all see the same press number.
            int seqNum = ++blurActivity.pressSeqNum;
            Log.d("Some Tag ", String.format(AnalyticsTracker.joinTag(AnalyticsTracker.startTag("from 20-12-003 magic-"), blurActivity.instanceId, " activiy set linear-blur 1 --- , pressSeqNum=%d"), Integer.valueOf(seqNum)));
            // ValidateRunnable and ValidateAndStopRunnable compare their captured value with
            // CounterLock.getCount() and do nothing when the two differ.
            CounterLock.increment();
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            blurActivity.taskQueue.post(AnalyticsTracker.buildKey( "linear-", seqNum), new LinearBlurScheduler(blurActivity, seqNum));
            blurActivity.updateCompareVisibility(blurActivity.currentMode);
            blurActivity.hideShapesArea();
        }
    }

    public LinearClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
