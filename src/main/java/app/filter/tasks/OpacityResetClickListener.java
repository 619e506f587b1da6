/*
 * On click, sets the opacity reset button's icon and then sets the activity's opacity to 100 with
 * the flag true, the same flag FilterResetRunnable passes.
 */
package app.filter.tasks;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class OpacityResetClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.opacityReset.setImageResource(R.drawable.ic_filter_on);
        this.activity.setOpacityValue(100, true);
    }

    public OpacityResetClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
