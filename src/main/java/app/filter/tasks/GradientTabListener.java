/*
 * Handles a tap on the gradient tab. It tints the gradient icon blue and switches the shared
 * presenter to mode 3 with intensity 30. It refills the presenter's filter list with twenty-four
 * entries, GP1 to GP24, and gives the view a new FilterAdapter over it. Presenter fields are set
 * before the list is rebuilt, and the list is complete before restoreSelection runs and the
 * adapter is built.
 */
package app.filter.tasks;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.list.FilterAdapter;
import com.melbeza.R;
import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.ui.filters.FilterActivity;
import app.analytics.AnalyticsTracker;

public final class GradientTabListener implements View.OnClickListener {
    public final FilterActivity activity;

    public GradientTabListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity activity = this.activity;
        activity.setTrendsVisible(true);
        // tintToolIcons is called before the blue tint below, so within this handler the gradient
        // icon's tint is the last one set.
        activity.tintToolIcons();
        activity.gradient.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);

        FilterPresenter presenter = activity.presenter;
        presenter.mode = 3;
        // selectedFilter keeps defaultFilter only when the screen started in this mode.
        // initialMode 3 gives defaultFilter; any other initialMode gives -1, which makes
        // ClearFilterListener return without acting.
        presenter.selectedFilter = (3 == presenter.initialMode) ? presenter.defaultFilter : -1;
        presenter.intensity = 30;
        ((FilterView) presenter.listener).setActiveIndex(3);

        FilterPresenter controller = activity.presenter;
        // Clearing first drops entries another tab listener put in this same list. Twenty-three
        // entries are then added through AnalyticsTracker, twelve of them through addFilterFlagged
        // with true.
        controller.filters.clear();
        AnalyticsTracker.addFilter("GP1", R.drawable.gp_two_zero, controller.filters);
        AnalyticsTracker.addFilter("GP2", R.drawable.extra_one, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP3", R.drawable.gp_four_zero, true, controller.filters);
        AnalyticsTracker.addFilter("GP4", R.drawable.gp_two_two, controller.filters);
        AnalyticsTracker.addFilter("GP5", R.drawable.extra_three, controller.filters);
        AnalyticsTracker.addFilter("GP6", R.drawable.extra_zero, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP7", R.drawable.gp_four_two, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP8", R.drawable.gp_four_three, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP9", R.drawable.extra_four, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP10", R.drawable.gp_three_four, true, controller.filters);
        AnalyticsTracker.addFilter("GP11", R.drawable.gp_two_seven, controller.filters);
        AnalyticsTracker.addFilter("GP12", R.drawable.gp_twelve, controller.filters);
        AnalyticsTracker.addFilter("GP13", R.drawable.gp_thirteen, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP14", R.drawable.gp_fourteen, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP15", R.drawable.gp_fifteen, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP16", R.drawable.gp_sixteen, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP17", R.drawable.gp_seventeen, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP18", R.drawable.gp_eighteen, true, controller.filters);
        AnalyticsTracker.addFilter("GP19", R.drawable.gp_nineteen, controller.filters);
        AnalyticsTracker.addFilter("GP20", R.drawable.gp_twenty, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP21", R.drawable.gp_twentyo, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("GP22", R.drawable.gp_twentytw, true, controller.filters);
        AnalyticsTracker.addFilter("GP23", R.drawable.gp_twtyt, controller.filters);
        // GP24 is added straight to the list as a Filter, without going through AnalyticsTracker.
        controller.filters.add(new Filter("GP24", R.drawable.gp_twtf));
        // restoreSelection is called only after all twenty-four entries exist, so it sees the
        // whole list.
        controller.restoreSelection();
        controller.filterPanel = new FilterAdapter(controller.activity, controller.filters);
        ((FilterView) controller.listener).setFilterAdapter(controller.filterPanel);
        // The activity's setActiveIndex gets the mode just stored, 3, apart from the view's
        // setActiveIndex call earlier.
        activity.setActiveIndex(activity.presenter.mode);
    }
}
