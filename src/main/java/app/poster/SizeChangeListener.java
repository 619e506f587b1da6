/*
 * Refits an image view to its container when the state listener reports state 2. It uses the
 * selected poster's object width and height, and ignores every other state.
 */
package app.poster;

import android.widget.FrameLayout;
import android.widget.ImageView;

import app.listeners.StateListener;
import app.common.util.ImageUtils;

public final class SizeChangeListener implements StateListener {
    public final ImageView imageView;
    public final FrameLayout container;
    public final PosterPresenter.PosterHolder holder;

    public SizeChangeListener(PosterPresenter.PosterHolder holder, ImageView imageView, FrameLayout container){
        this.holder = holder;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public final void onState(int state) {
        PosterPresenter.PosterHolder holder = this.holder;
        ImageView imageView = this.imageView;
        FrameLayout container = this.container;
        // The presenter is read through the holder on each call, so it sees the current selection.
        // selectedIndex must be a valid index into posters.
        if(state == 2){
            PosterPresenter<?> presenter = holder.presenter;
            int width = (int) presenter.posters.get(presenter.selectedIndex).getObjectWidth();
            PosterPresenter<?> presenter1 = holder.presenter;
            int height = (int) presenter1.posters.get(presenter1.selectedIndex).getObjectHeight();
            // Example: an object of 320.7×480.2 is truncated to 320×480 before fitting.
            ImageUtils.fitToContainer(imageView, container, width, height);
        }
    }
}
