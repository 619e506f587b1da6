/*
 * Sets the activity's photoProgress view to VISIBLE when run; because it touches a view, it has to
 * run on the UI thread.
 */
package app.filter.tasks;

import android.view.View;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class ShowProgressRunnable implements Runnable {
    public final FilterActivity activity;

    public ShowProgressRunnable(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.photoProgress.setVisibility(View.VISIBLE);
    }
}
