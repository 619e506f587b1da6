/*
 * Receives a scale value from a sticker's touch listener, stores it as that sticker's size and
 * redraws its controls. The sticker is found by "" + stickerId, so it must still be in the map.
 */
package app.sticker.listener;

import app.listeners.ScaleListener;

public final class StickerSizeListener implements ScaleListener {
  public final StickersPresenter presenter;
  public final double stickerId;

  @Override
  public final void onScale(float scale) {
    StickersPresenter<?> presenter = this.presenter;
    double stickerId = this.stickerId;
    presenter.stickers.get("" + stickerId).setSize(scale);
    ((StickersView)presenter.listener).showStickerControls(presenter.stickers.get("" + stickerId));
  }

  public StickerSizeListener(StickersPresenter presenter, double stickerId) {
    this.presenter = presenter;
    this.stickerId = stickerId;
  }
}
