package app.editor.photo.ui.filter;

import android.view.View;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class HideProgressRunnable implements Runnable {
    public final FilterActivity activity;

    public HideProgressRunnable(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // INVISIBLE rather than GONE, so the photo keeps its place.
        activity.photoProgress.setVisibility(View.INVISIBLE);
    }
}
