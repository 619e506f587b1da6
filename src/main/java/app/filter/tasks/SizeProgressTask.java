/*
 * Applies a brush-size value. It moves the size bar, updates the size label through
 * AnalyticsTracker.setLabelValue and stores sizeValue. It sends engine message 5, 1, progress only
 * when sendEngine is true.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;
import app.analytics.AnalyticsTracker;

public final class SizeProgressTask implements Runnable {
    public final FilterActivity activity;
    public final int progress;
    public final boolean sendEngine;

    public SizeProgressTask(FilterActivity activity, int progress, boolean sendEngine) {
        this.activity = activity;
        this.progress = progress;
        this.sendEngine = sendEngine;
    }

    @Override
    public final void run() {
        FilterActivity activity = this.activity;
        int progress = this.progress;
        boolean sendEngine = this.sendEngine;
        activity.sizeBar.setProgress(progress);
        AnalyticsTracker.setLabelValue("Size ", progress, activity.size);
        activity.sizeValue = progress;
        // With sendEngine false and progress 25, the bar, label and sizeValue become 25, but the
        // engine receives nothing.
        if (sendEngine) {
            Engine.SendMessage(5, 1, progress);
        }
    }
}
