package app.filter.tasks;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class EraserToggleClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View view) {
        FilterActivity filterActivity = this.activity;
        // Acts only when shape mode is off; a click while it is on does nothing.
        if (!filterActivity.shapeMode) {
            filterActivity.shapeMode = true;
            // Eraser mode opens only if the settings are gone (8 is View.GONE) and a default
            // filter exists. Otherwise exitEraserMode runs with shapeMode already true.
            if (filterActivity.eraserSettings.getVisibility() == 8 && (filterActivity.presenter.defaultFilter == -1 ? 0 : 1) != 0) {
                FilterActivity filterActivity2 = this.activity;
                filterActivity2.eraser.setColorFilter(ContextCompat.getColor(filterActivity2.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
                this.activity.setActiveIndex(5);
                this.activity.undo.setVisibility(0);
                this.activity.redo.setVisibility(0);
                this.activity.eraserSettings.setVisibility(0);
                this.activity.eraserContainer.setVisibility(0);
                this.activity.size.setVisibility(0);
                this.activity.brushSizeArea.setVisibility(0);
                this.activity.feather.setVisibility(0);
                this.activity.eraserButtons.setVisibility(0);
                this.activity.featherBarArea.setVisibility(0);
                this.activity.clear.setVisibility(0);
                this.activity.filterButtons.setVisibility(8);
                this.activity.filterList.setVisibility(8);
                this.activity.intensity.setVisibility(8);
                this.activity.intensityBarArea.setVisibility(8);
                // Step 63 runs FilterResetRunnable, which re-applies size, feather and opacity and
                // sets shapeMode back to false.
                this.activity.presenter.runFilterStep(63, new FilterResetRunnable(this.activity), EmptyRunnable.INSTANCE);
                return;
            }
            this.activity.exitEraserMode();
        }
    }

    public EraserToggleClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
