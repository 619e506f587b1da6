/*
 * Applies a feather value. It moves the feather bar, updates the feather label through
 * AnalyticsTracker.setLabelValue and stores featherValue. It forwards the value to the engine as
 * message 5, 2, progress only when fromUser is true.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;
import app.analytics.AnalyticsTracker;

public final class FeatherBarUpdate implements Runnable {
    public final FilterActivity activity;
    public final int progress;
    public final boolean fromUser;

    public FeatherBarUpdate(FilterActivity activity, int progress, boolean fromUser) {
        this.activity = activity;
        this.progress = progress;
        this.fromUser = fromUser;
    }

    @Override
    public final void run() {
        FilterActivity activity = this.activity;
        int progress = this.progress;
        boolean fromUser = this.fromUser;
        activity.featherBar.setProgress(progress);
        AnalyticsTracker.setLabelValue("Feather ", progress, activity.feather);
        activity.featherValue = progress;
        // With fromUser false and progress 40, the bar, label and featherValue all become 40, but
        // no engine message is sent.
        if (fromUser) {
            Engine.SendMessage(5, 2, progress);
        }
    }
}
