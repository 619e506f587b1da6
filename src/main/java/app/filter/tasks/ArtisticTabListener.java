/*
 * Handles a tap on the artistic tab. It tints that tab's icon blue and switches the shared
 * presenter to mode 2 with intensity 90. It then refills the presenter's filter list with twelve
 * entries and gives the view a new FilterAdapter over that list. Presenter fields are set before
 * the list is rebuilt, and the list is complete before restoreSelection and the adapter use it.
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

public final class ArtisticTabListener implements View.OnClickListener {

    public final FilterActivity activity;

    public ArtisticTabListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity activity = this.activity;
        activity.setTrendsVisible(true);
        activity.tintToolIcons();
        // This tint is set after tintToolIcons, so within this handler it is the last tint applied
        // to the artistic icon.
        activity.artistic.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);

        FilterPresenter presenter = activity.presenter;
        presenter.mode = 2;
        // The default filter survives only when the screen started in this mode. With initialMode
        // 2 the result is defaultFilter; with initialMode 3 it is -1, on which ClearFilterListener
        // returns without acting.
        presenter.selectedFilter = (2 == presenter.initialMode) ? presenter.defaultFilter : -1;
        presenter.intensity = 90;
        ((FilterView) presenter.listener).setActiveIndex(2);

        FilterPresenter controller = activity.presenter;
        // Clearing first drops entries another tab listener put in this same list. Eleven entries
        // then go through AnalyticsTracker, four of them through addFilterFlagged with true.
        controller.filters.clear();
        AnalyticsTracker.addFilter("Aquarelle", R.drawable.normal, controller.filters);
        AnalyticsTracker.addFilter("Moana", R.drawable.bluelagoo, controller.filters);
        AnalyticsTracker.addFilterFlagged("Amber", R.drawable.toddy, true, controller.filters);
        AnalyticsTracker.addFilter("Sable", R.drawable.coffee, controller.filters);
        AnalyticsTracker.addFilter("Gouache", R.drawable.classic, controller.filters);
        AnalyticsTracker.addFilterFlagged("Glasing", R.drawable.fill, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("Aurum", R.drawable.galwaygrey, true, controller.filters);
        AnalyticsTracker.addFilterFlagged("Pochade 1", R.drawable.sketch_four, true, controller.filters);
        AnalyticsTracker.addFilter("Pochade 2", R.drawable.sketch_five, controller.filters);
        AnalyticsTracker.addFilter("Portrait 1", R.drawable.sketch_one, controller.filters);
        AnalyticsTracker.addFilter("Portrait 2", R.drawable.sketch_two, controller.filters);
        // Croquis is added straight to the list as a Filter without going through
        // AnalyticsTracker, bringing the count to twelve.
        controller.filters.add(new Filter("Croquis", R.drawable.sketch_seven));
        // restoreSelection runs only once all twelve entries exist, so it sees the full list.
        controller.restoreSelection();
        controller.filterPanel = new FilterAdapter(controller.activity, controller.filters);
        ((FilterView) controller.listener).setFilterAdapter(controller.filterPanel);

        // The activity's own setActiveIndex receives the mode just stored, 2, separately from the
        // view's setActiveIndex call above.
        activity.setActiveIndex(activity.presenter.mode);
    }
}
