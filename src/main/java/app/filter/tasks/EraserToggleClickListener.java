/*
 * Click handler that switches the filter screen into eraser mode. It tints the eraser icon, shows
 * the brush controls and undo/redo, and hides the filter list and intensity controls. It then asks
 * the presenter to run step 63. shapeMode acts as a guard: it is set here and cleared by
 * FilterResetRunnable, which is passed to that step.
 */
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
        // While shapeMode is true every click is ignored, so a second tap before the reset
        // runnable clears it does nothing.
        if (!filterActivity.shapeMode) {
            filterActivity.shapeMode = true;
            // Eraser mode opens only if the settings are gone and a default filter exists.
            // Otherwise exitEraserMode runs with shapeMode already true.
            if (filterActivity.eraserSettings.getVisibility() == View.GONE && (filterActivity.presenter.defaultFilter == -1 ? 0 : 1) != 0) {
                FilterActivity filterActivity2 = this.activity;
                // SRC_IN replaces the icon's colors with blue while keeping the icon's own alpha
                // shape.
                filterActivity2.eraser.setColorFilter(ContextCompat.getColor(filterActivity2.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
                this.activity.setActiveIndex(5);
                this.activity.undo.setVisibility(View.VISIBLE);
                this.activity.redo.setVisibility(View.VISIBLE);
                this.activity.eraserSettings.setVisibility(View.VISIBLE);
                this.activity.eraserContainer.setVisibility(View.VISIBLE);
                this.activity.size.setVisibility(View.VISIBLE);
                this.activity.brushSizeArea.setVisibility(View.VISIBLE);
                this.activity.feather.setVisibility(View.VISIBLE);
                this.activity.eraserButtons.setVisibility(View.VISIBLE);
                this.activity.featherBarArea.setVisibility(View.VISIBLE);
                this.activity.clear.setVisibility(View.VISIBLE);
                this.activity.filterButtons.setVisibility(View.GONE);
                this.activity.filterList.setVisibility(View.GONE);
                this.activity.intensity.setVisibility(View.GONE);
                this.activity.intensityBarArea.setVisibility(View.GONE);
                // EmptyRunnable fills the second runnable slot, so FilterResetRunnable is the only
                // one of the two that does any work for this step.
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
