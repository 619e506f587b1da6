/*
 * Resets the feather control when clicked. It swaps featherReset's icon to the filter-on drawable,
 * then calls setFeatherValue with 20 and the flag true; the clicked view is ignored.
 */
package app.filter.tasks;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class FeatherResetClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FeatherResetClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity filterActivity = this.activity;
        filterActivity.featherReset.setImageResource(R.drawable.ic_filter_on);
        filterActivity.setFeatherValue(20, true);
    }
}
