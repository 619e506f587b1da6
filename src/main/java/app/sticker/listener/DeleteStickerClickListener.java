/*
 * Deletes one sticker: its entry leaves the presenter's map, its view leaves the sticker
 * container, and the selection is cleared. The key is rebuilt as "" + stickerId, the same string
 * addSticker stored, for example "1.7E12" for an id of 1700000000000.
 */
package app.sticker.listener;

import android.view.View;

public final class DeleteStickerClickListener implements View.OnClickListener {
  public final StickersPresenter presenter;
  public final double stickerId;
  public final View stickerView;

  public DeleteStickerClickListener(StickersPresenter presenter, double stickerId, View stickerView) {
    this.presenter = presenter;
    this.stickerId = stickerId;
    this.stickerView = stickerView;
  }

  @Override
  public final void onClick(View view) {
    StickersPresenter presenter = this.presenter;
    double stickerId = this.stickerId;
    View stickerView = this.stickerView;

    presenter.stickers.remove("" + stickerId);
    ((StickersView)presenter.listener).getStickerContainer().removeView(stickerView);
    ((StickersView)presenter.listener).setSelectionActive(false);
  }
}
