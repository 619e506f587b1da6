/*
 * On tap, does nothing while the presenter's selectedFilter is -1. Otherwise it calls
 * applyIntensity with 0 and true.
 */
package app.filter.tasks;

import android.view.View;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class ClearFilterListener implements View.OnClickListener {

    public final FilterActivity activity;

    public ClearFilterListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterPresenter controller = this.activity.presenter;
        if (controller.selectedFilter != -1 ? false : true) {
            return;
        }
        controller.applyIntensity(0, true);
    }
}
