/*
 * Passes a loaded bitmap straight to the presenter's view through setBackgroundBitmap. The
 * presenter's own backgroundBitmap field is not set here.
 */
package app.sticker.listener;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

public final class BackgroundBitmapListener implements BitmapListener {
  public final StickersPresenter presenter;

  @Override
  public final void onBitmap(Bitmap bitmap) {
    StickersPresenter<?> presenter = this.presenter;
    presenter.listener.setBackgroundBitmap(bitmap);
  }

  public BackgroundBitmapListener(StickersPresenter presenter) {
    this.presenter = presenter;
  }
}
