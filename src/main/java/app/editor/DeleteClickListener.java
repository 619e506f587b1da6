/*
 * Removes the selected sticker or text in a fixed order: player, container, controller map,
 * selection, then timeline slider. With nothing selected, a click does nothing.
 */
package app.editor;

import android.view.View;

import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.PlayerActivity;

import app.editor.props.ItemState;

/** Deletes the selected sticker or text: its view, its native sticker, its entry and its slider. */
public final class DeleteClickListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public DeleteClickListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ItemState item = activity.presenter.selectedSticker;
    if (item == null) {
      return;
    }
    // Only an id other than -1 has a player sticker to delete; other items are still removed from
    // the screen.
    if (item.id != -1) {
      Player.deleteSticker(item.id);
    }
    activity.itemsContainer.removeView(item.view);
    StickerEditorController.stickers.remove(item.sourcePath);
    activity.presenter.setSelectedSticker(null);
    activity.onSliderItemRemoved(item.sourcePath);
  }
}
