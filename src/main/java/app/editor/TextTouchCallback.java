package app.editor;

import app.listeners.ScaleListener;

/** Each scale step of a text item selects it and sends its new picture and place to the player. */
public final class TextTouchCallback implements ScaleListener {
  public final StickerEditorController controller;
  public final String key;

  public TextTouchCallback(StickerEditorController controller, String key) {
    this.controller = controller;
    this.key = key;
  }

  @Override
  public final void onScale(float scale) {
    controller.highlightSticker(key);
    controller.updateStickerBitmaps();
  }
}
