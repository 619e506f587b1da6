package app.filter.tasks;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class ResetSizeClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public ResetSizeClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onClick(View view) {
        // Puts the brush size back to 20 and switches the reset icon to its on state.
        FilterActivity filterActivity = this.activity;
        filterActivity.sizeReset.setImageResource(R.drawable.ic_filter_on);
        filterActivity.setSizeValue(20, true);
    }
}
