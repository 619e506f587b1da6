/*
 * Handles the presets button. While the eraser panel shows, it only leaves eraser mode. Otherwise
 * it logs the selected filter's name under "presets", then hands ImageUtils.applyPhoto a new Photo
 * whose action is "FILTER".
 */
package app.filter.tasks;

import android.os.Bundle;
import android.view.View;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import app.common.util.ImageUtils;
import app.effects.MediaUtils;

public final class FilterPresetClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterPresetClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity filterActivity = this.activity;
        // While the eraser panel shows, a click only leaves eraser mode and opens nothing.
        if (filterActivity.eraserSettings.getVisibility() == View.VISIBLE) {
            filterActivity.exitEraserMode();
            return;
        }
        // Logging happens only when a filter is selected; the name is looked up twice, once for
        // the null check and once for the bundle.
        if (filterActivity.presenter.currentFilterName() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("used_filter", filterActivity.presenter.currentFilterName());
            MediaUtils.logImageEditComplete(filterActivity, "presets", bundle);
        }
        // Reached whether or not anything was logged.
        Photo photo = new Photo();
        photo.setAction("FILTER");
        ImageUtils.applyPhoto(filterActivity, photo);
    }
}
