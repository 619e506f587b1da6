/*
 * Handles taps on one sticker. An unselected sticker becomes the only selected one, its controls
 * are shown and the selection is marked active. Tapping an already selected sticker does nothing,
 * and long presses are ignored.
 */
package app.sticker.listener;

import app.gesture.StickerTouchListener;

public class StickerTouchCallback implements StickerTouchListener.StickerCallbacks {
  public final StickersPresenter presenter;
  public final double stickerId;

  public StickerTouchCallback(StickersPresenter presenter, double stickerId) {
    this.presenter = presenter;
    this.stickerId = stickerId;
  }

  @Override
  public void onTap() {
    StickersPresenter<?> stickersPresenter = this.presenter;
    // Looks the sticker up by "" + stickerId, the key addSticker used.
    if (!stickersPresenter.stickers.get("" + stickerId).isSelected()) {
      StickersPresenter.selectSticker(stickersPresenter,"" + stickerId);

      ((StickersView)stickersPresenter.listener).showStickerControls(stickersPresenter.stickers.get("" + stickerId));
      ((StickersView)stickersPresenter.listener).setSelectionActive(true);
    }
  }

  @Override
  public void onLongPress() {

  }

}
