/*
 * Reapplies the activity's current size, feather and opacity values through their setters, each
 * with the flag true, then clears shapeMode. Because shapeMode is cleared last,
 * EraserToggleClickListener reacts to clicks again only after all three values are set.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class FilterResetRunnable implements Runnable {
    public final FilterActivity activity;

    @Override
    public final void run() {
        FilterActivity filterActivity = this.activity;
        filterActivity.setSizeValue(filterActivity.sizeValue, true);
        FilterActivity filterActivity2 = this.activity;
        filterActivity2.setFeatherValue(filterActivity2.featherValue, true);
        FilterActivity filterActivity3 = this.activity;
        filterActivity3.setOpacityValue(filterActivity3.opacityValue, true);
        this.activity.shapeMode = false;
    }

    public FilterResetRunnable(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
