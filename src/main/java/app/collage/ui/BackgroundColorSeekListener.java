/*
 * Takes colour changes from a ColorSeekBar and applies each non-zero colour as the collage
 * background, as the picker listener does.
 */
package app.collage.ui;

import com.melbeza.collage.CollageActivity;
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;

public final class BackgroundColorSeekListener implements ColorSeekBar.OnColorChangeListener {

    public final CollageActivity activity;

    public BackgroundColorSeekListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(final int color) {
        CollagePresenter presenter = activity.presenter;
        // Zero never reaches the presenter because the presenter treats zero as no background set.
        // With zero ignored, the last real colour stays in place.
        if (color != 0) {
            presenter.backgroundColor = color;
            ((CollageHost) presenter.listener).getMainPuzzleView().setBackgroundColor(presenter.backgroundColor);
        }
    }
}
