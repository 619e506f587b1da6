package app.core.photo.ui.flip;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

/**
 * Keeps the loaded preview in the presenter and shows it.
 */
public final class FlipLoadCallback implements BitmapListener {
    public final FlipPresenter presenter;

    public FlipLoadCallback(FlipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        presenter.bitmap = bitmap;
        ((FlipView) presenter.listener).showBitmap(bitmap);
    }
}
