/*
 * Receives the processed full image, stores it as the presenter's resultBitmap for later scaling
 * when an overlay loads, and asks the host view to display it.
 */
package app.blend.listener;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

public final class BlendResultCallback implements BitmapListener {
    public final BlendPresenter presenter;

    public BlendResultCallback(final BlendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBitmap(final Bitmap bitmap) {
        this.presenter.resultBitmap = bitmap;
        ((BlendViewHost) this.presenter.listener).showBitmap(bitmap);
    }
}
