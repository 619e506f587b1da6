/*
 * Finishes a filter application. When the engine reports the last action was not aborted, it
 * stores the next runnable as the presenter's pending action. If the slider is also hidden, it
 * pushes the presenter's intensity into the bar, applies it and enables the intensity control.
 * Whether or not the action was aborted, it then posts EraserNotifyRunnable to the UI thread and
 * opens the render queue.
 */
package app.filter.tasks;

import app.analytics.AnalyticsTracker;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import java.util.Objects;

public final class FilterApplyRunnable implements Runnable {
    public final FilterPresenter presenter;
    public final Runnable next;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        Runnable runnable = this.next;
        Objects.requireNonNull(filterPresenter);
        if (Engine.IsLastActionAborted() == 0) {
            filterPresenter.pendingAction = runnable;
            // The listener must be a FilterView here, or the cast throws ClassCastException.
            if (!((FilterView) filterPresenter.listener).isSliderVisible()) {
                FilterActivity filterActivity = filterPresenter.activity;
                int i = filterPresenter.intensity;
                filterActivity.intensityBar.setProgress(i);
                AnalyticsTracker.setLabelValue("Intensity ", i, filterActivity.intensity);
                filterPresenter.applyIntensity(filterPresenter.intensity, false);
                filterPresenter.activity.enableIntensity(true);
            }
        }
        filterPresenter.activity.runOnUiThread(new EraserNotifyRunnable(filterPresenter));
        filterPresenter.renderQueue.open();
    }

    public FilterApplyRunnable(FilterPresenter filterPresenter, Runnable runnable) {
        this.presenter = filterPresenter;
        this.next = runnable;
    }
}
