/*
 * Reacts to states reported by the overlay's scale gesture listener. State 1 shows the unfiltered
 * preview image, and every other state reruns the blend for the view's current placement.
 */
package app.blend.listener;

import app.listeners.StateListener;

public final class BlendModeCallback implements StateListener {
    public final BlendPresenter presenter;

    public BlendModeCallback(final BlendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onState(final int state) {
        if (1 == state) {
            this.presenter.imageView.setImageBitmap(this.presenter.previewBitmap);
        } else {
            this.presenter.applyBlend();
        }
    }
}
