/*
 * On click, shows the trends panel, re-tints the tool icons, then paints the trends icon blue with
 * SRC_IN. It rebuilds the filter list next. resetToDefault runs before loadFilters so that the
 * restoreSelection inside it sees mode 0 and the default selection. The active index therefore
 * ends at 0.
 */
package app.filter.tasks;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class ShowTrendsClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public ShowTrendsClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity filterActivity = this.activity;
        filterActivity.setTrendsVisible(true);
        filterActivity.tintToolIcons();
        filterActivity.trends.setColorFilter(androidx.core.content.ContextCompat.getColor(filterActivity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        filterActivity.presenter.resetToDefault();
        filterActivity.presenter.loadFilters();
        filterActivity.setActiveIndex(filterActivity.presenter.mode);
    }
}
