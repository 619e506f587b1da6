/*
 * Takes a colour value from a listener callback. If the colour is non-zero, it stores the colour
 * as the presenter's background and repaints the main puzzle view with it.
 */
package app.collage.ui;

import app.listeners.ValueListener;
import com.melbeza.collage.CollageActivity;

public final class BackgroundColorListener implements ValueListener {

    public final CollageActivity activity;

    public BackgroundColorListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(final int color) {
        CollagePresenter presenter = activity.presenter;
        // A zero colour is ignored, so the presenter keeps its earlier background and the view is
        // left as it was.
        if (color != 0) {
            presenter.backgroundColor = color;
            ((CollageHost) presenter.listener).getMainPuzzleView().setBackgroundColor(presenter.backgroundColor);
        }
    }
}
