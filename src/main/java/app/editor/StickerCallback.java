/*
 * Bridges the sticker manager to the editor. Container and loader calls go to the controller's
 * listener, taken as a PlayerView, and name changes go to the controller's host only when one is
 * set.
 */
package app.editor;

import android.widget.FrameLayout;

import app.editor.props.ItemState;
import app.sticker.ui.StickerManager;

/** The video editor as the StickerManager's host: its items container, loader and selection. */
public final class StickerCallback implements StickerManager.StickerHost {
  public final StickerEditorController controller;

  public StickerCallback(StickerEditorController controller) {
    this.controller = controller;
  }

  @Override
  public final FrameLayout getContainer() {
    return ((PlayerView) controller.listener).getItemsContainer();
  }

  @Override
  public final void onStickerChanged(String id) {
    if (controller.host != null) {
      controller.host.onNameCleared(id);
    }
  }

  @Override
  public final void onStickerCreated(ItemState item) {
    // A new item becomes the selection before its name is cleared on the host.
    controller.setSelectedSticker(item);
    if (controller.host != null) {
      controller.host.onNameCleared(item.sourcePath);
    }
  }

  /**
   * Loading start shows the loader; onStickerLoading hides it again.
   */
  @Override
  public final void onStickerLoadStart() {
    ((PlayerView) controller.listener).setLoaderVisible(true);
  }

  @Override
  public final void onStickerLoading() {
    ((PlayerView) controller.listener).setLoaderVisible(false);
  }
}
