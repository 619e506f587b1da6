/*
 * Syncs the opacity controls and optionally the engine. It sets opacityBar's progress, writes the
 * "Opacity " label into the activity's opacity text view and stores opacityValue. Only when send
 * is true does it send engine message (5, 9, value), so callers can refresh the display without
 * re-sending.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import app.analytics.AnalyticsTracker;

public final class UpdateOpacityTask implements Runnable {
    public final FilterActivity activity;
    public final int value;
    public final boolean send;

    public UpdateOpacityTask(FilterActivity filterActivity, int value, boolean send) {
        this.activity = filterActivity;
        this.value = value;
        this.send = send;
    }

    @Override
    public final void run() {
        FilterActivity filterActivity = this.activity;
        int value = this.value;
        boolean send = this.send;
        filterActivity.opacityBar.setProgress(value);
        AnalyticsTracker.setLabelValue("Opacity ", value, filterActivity.opacity);
        filterActivity.opacityValue = value;
        if (send) {
            Engine.SendMessage(5, 9, value);
        }
    }
}
