/*
 * Writes value into the view's value label, prefixed "Adjust " in mode 4 and "Intensity "
 * otherwise. mode is read when the task runs, so a mode change between posting and running changes
 * the prefix.
 */
package app.filter.tasks;

import app.analytics.AnalyticsTracker;

public final class UpdateLabelTask implements Runnable {
    public final FilterPresenter presenter;
    public final int value;

    public UpdateLabelTask(FilterPresenter filterPresenter, int value) {
        this.presenter = filterPresenter;
        this.value = value;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        int value = this.value;
        if (filterPresenter.mode == 4) {
            AnalyticsTracker.setLabelValue("Adjust ", value, ((FilterView) filterPresenter.listener).getValueLabel());
        } else {
            AnalyticsTracker.setLabelValue("Intensity ", value, ((FilterView) filterPresenter.listener).getValueLabel());
        }
    }
}
