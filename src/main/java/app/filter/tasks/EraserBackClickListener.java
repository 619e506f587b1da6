package app.filter.tasks;

import android.view.View;

import app.effects.MediaUtils;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class EraserBackClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View view) {
        FilterActivity filterActivity = this.activity;
        // Back first leaves eraser mode while its settings are visible. Only otherwise is the
        // cancel logged and the screen closed.
        if (filterActivity.eraserSettings.getVisibility() == View.VISIBLE) {
            filterActivity.exitEraserMode();
            return;
        }
        MediaUtils.logImageEditCancel(filterActivity, "presets");
        filterActivity.finish();
    }

    public EraserBackClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
