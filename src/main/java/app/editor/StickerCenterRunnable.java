/*
 * Refits a sticker's text and then moves its view to the center of the editor's items container
 * with a zero-length animation. The sticker bitmaps are captured again only in the end action,
 * once the view is at its new position.
 */
package app.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;

public final class StickerCenterRunnable implements Runnable {
  public final StickerEditorController editor;
  public final AutoResizeTextView textView;
  public final View view;

  public StickerCenterRunnable(StickerEditorController editor, AutoResizeTextView textView, View view) {
    this.editor = editor;
    this.textView = textView;
    this.view = view;
  }

  @Override
  public final void run() {
    textView.refitText();
    // Each offset is the container half-size minus the view half-size, using integer division; a
    // 1080-wide container and a 300-wide view give translationX 390.
    view.animate()
        .translationX(((PlayerView) editor.listener).getItemsContainer().getWidth() / 2 - view.getWidth() / 2)
        .translationY(((PlayerView) editor.listener).getItemsContainer().getHeight() / 2 - view.getHeight() / 2)
        .setDuration(0L)
        .withEndAction(
            () -> {
              editor.updateStickerBitmaps();
            });
  }
}
