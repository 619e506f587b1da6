/*
 * Handles a tap on the unique tab. It tints that icon blue and switches the shared presenter to
 * mode 4 with intensity 50. It then refills the presenter's filter list with sixteen entries and
 * gives the view a new FilterAdapter over it. The presenter is updated before the list is rebuilt,
 * and the list is complete before restoreSelection and the adapter use it.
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

public final class UniqueTabListener implements View.OnClickListener {
    public final FilterActivity activity;

    public UniqueTabListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity activity = this.activity;
        // Unlike the artistic and gradient tabs, this tab passes false to setTrendsVisible.
        activity.setTrendsVisible(false);
        activity.tintToolIcons();
        activity.unique.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);

        FilterPresenter presenter = activity.presenter;
        presenter.mode = 4;
        // defaultFilter is kept only if the screen started in mode 4. Any other initialMode, such
        // as 2, leaves -1, on which ClearFilterListener does nothing.
        presenter.selectedFilter = (4 == presenter.initialMode) ? presenter.defaultFilter : -1;
        presenter.intensity = 50;
        ((FilterView) presenter.listener).setActiveIndex(4);

        FilterPresenter controller = activity.presenter;
        // The list is cleared so entries set by another tab's listener do not remain. The first
        // five entries added below are flagged with true, and the next ten are not.
        controller.filters.clear();
        AnalyticsTracker.addFilterFlagged("Expurgate", R.drawable.glitch_five, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("Blip", R.drawable.glitch_four, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("Snag", R.drawable.glitch_two, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("Hitch", R.drawable.glitch_three, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("Pitfall", R.drawable.glitch_one, true, controller.filters);
        AnalyticsTracker.addFilter("Fisheye 1", R.drawable.fish_one, controller.filters);
        AnalyticsTracker.addFilter("Fisheye 2", R.drawable.fish_three, controller.filters);
        AnalyticsTracker.addFilter("Fisheye 3", R.drawable.fish_two, controller.filters);
        AnalyticsTracker.addFilter("Tiles 1", R.drawable.tiles_four, controller.filters);
        AnalyticsTracker.addFilter("Tiles 2", R.drawable.tiles_normal, controller.filters);
        AnalyticsTracker.addFilter("Tiles 3", R.drawable.tiles_three, controller.filters);
        AnalyticsTracker.addFilter("Mirror1", R.drawable.hori_two, controller.filters);
        AnalyticsTracker.addFilter("Mirror2", R.drawable.mirror_h, controller.filters);
        AnalyticsTracker.addFilter("Reflector1", R.drawable.hori_three, controller.filters);
        AnalyticsTracker.addFilter("Reflector2", R.drawable.mirror_v, controller.filters);
        // Reflector3 is added directly as a Filter, bypassing AnalyticsTracker, for sixteen
        // entries in all.
        controller.filters.add(new Filter("Reflector3", R.drawable.vertical_two));
        // restoreSelection runs after the list is full, and the new adapter is built over that
        // same list.
        controller.restoreSelection();
        controller.filterPanel = new FilterAdapter(controller.activity, controller.filters);
        ((FilterView) controller.listener).setFilterAdapter(controller.filterPanel);

        // The activity's setActiveIndex receives the mode just stored, 4, in addition to the
        // view's call above.
        activity.setActiveIndex(activity.presenter.mode);
    }
}
