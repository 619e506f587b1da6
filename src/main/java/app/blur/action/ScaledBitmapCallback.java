/*
 * Receives a bitmap and posts a BitmapScaleRunnable to the overlay view. Fitting the bitmap to the
 * view's measured size and showing it then run on the UI thread.
 */
package app.blur.action;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

public final class ScaledBitmapCallback implements BitmapListener {
    public final BlurPresenter presenter;

    @Override
    public void onBitmap(Bitmap bmp) {
        final BlurPresenter presenter = this.presenter;
        ((BlurPreviewHost) presenter.listener).getOverlayView().post(new BitmapScaleRunnable(presenter, bmp));
    }

    public ScaledBitmapCallback(BlurPresenter presenter) {
        this.presenter = presenter;
    }
}
