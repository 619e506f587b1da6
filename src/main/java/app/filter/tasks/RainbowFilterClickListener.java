/*
 * Switches the presenter to mode 1 and rebuilds its filter list and adapter. The click shows the
 * trends views, retints the tool icons and tints the color button blue. It then resets the
 * selection, repopulates the filters and restores the selection against the new list. Finally it
 * hands a fresh FilterAdapter to the view.
 */
package app.filter.tasks;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.list.FilterAdapter;
import app.analytics.AnalyticsTracker;
import com.melbeza.R;
import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class RainbowFilterClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View view) {
        FilterActivity filterActivity = this.activity;
        filterActivity.setTrendsVisible(true);
        this.activity.tintToolIcons();
        this.activity.color.setColorFilter(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        FilterPresenter filterPresenter = this.activity.presenter;
        filterPresenter.mode = 1;
        // selectedFilter keeps defaultFilter only when the presenter started in mode 1; from any
        // other initial mode it becomes -1, so initialMode 0, for example, gives -1.
        filterPresenter.selectedFilter = 1 == filterPresenter.initialMode ? filterPresenter.defaultFilter : -1;
        ((FilterView) filterPresenter.listener).setActiveIndex(1);
        FilterPresenter filterPresenter2 = this.activity.presenter;
        // The list is cleared first, so entries from an earlier mode never mix with these.
        filterPresenter2.filters.clear();
        // Each helper call receives the list along with a name, a drawable and a number, and the
        // Flagged variant also passes true; these twenty-five calls run in this order.
        AnalyticsTracker.addFilter("Rainbow", (int) R.drawable.rainbow, 30, filterPresenter2.filters);
        AnalyticsTracker.addFilter("B&W", (int) R.drawable.thirtys, 30, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Reddish", (int) R.drawable.dracula, 30, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Blonde", (int) R.drawable.blonde, 50, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Tree", (int) R.drawable.tree, 20, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Sea", (int) R.drawable.sea, 20, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Sunflower", (int) R.drawable.sunflower, 30, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Sunrise", R.drawable.morning, 50, true, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Grapes", (int) R.drawable.grapes, 20, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("IIk", R.drawable.vintage_two, 75, true, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Bygone", R.drawable.vintage_four, 75, true, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Primordial", R.drawable.vintage_five, 75, true, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Decrepit", R.drawable.vintage_three, 75, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Brownie", R.drawable.brownie, 30, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Sunset", R.drawable.sunset, 50, true, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Mint", R.drawable.n_five_lut, 30, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Purple Tint", R.drawable.n_one_lut, 50, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Cherry", R.drawable.one_lut, 75, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Lemon Tint", R.drawable.n_three_lut, 50, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Green Tint", R.drawable.n_four_lut, 75, true, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Verve", R.drawable.four_lut, 60, true, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Pink Tint", R.drawable.n_eight_lut, 75, true, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Vital", R.drawable.three_lut, 75, filterPresenter2.filters);
        AnalyticsTracker.addFilter("Purple", R.drawable.n_eight_lut, 30, filterPresenter2.filters);
        AnalyticsTracker.addFilterFlagged("Blue Tint", R.drawable.three_lut, 75, true, filterPresenter2.filters);
        // The last entry, Lavender, is built directly as a Filter and added without a helper.
        filterPresenter2.filters.add(new Filter("Lavender", R.drawable.n_seven_lut, 30));
        // restoreSelection runs after the list is complete and before the adapter is built, so the
        // adapter is created over the finished list.
        filterPresenter2.restoreSelection();
        filterPresenter2.filterPanel = new FilterAdapter(filterPresenter2.activity, filterPresenter2.filters);
        ((FilterView) filterPresenter2.listener).setFilterAdapter(filterPresenter2.filterPanel);
        // presenter.mode is 1 at this point, so this sets the same index the view was given above.
        this.activity.setActiveIndex(this.activity.presenter.mode);
    }

    public RainbowFilterClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
