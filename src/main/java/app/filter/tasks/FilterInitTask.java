/*
 * Calls onHide on the activity, then sets the static isFirstRun flag, which all FilterActivity
 * instances share.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class FilterInitTask implements Runnable {
    public final FilterActivity activity;

    public FilterInitTask(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onHide();
        FilterActivity.isFirstRun = true;
    }
}
