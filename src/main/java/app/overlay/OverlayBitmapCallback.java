/*
 * BitmapListener that passes each bitmap it receives to the presenter's listener, cast to
 * OverlayView, through showBitmap.
 */
package app.overlay;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

public final class OverlayBitmapCallback implements BitmapListener {
    private final OverlayPresenter presenter;

    public OverlayBitmapCallback(OverlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        ((OverlayView) presenter.listener).showBitmap(bitmap);
    }
}
