/*
 * Deferred task that passes a fixed integer playback position to the presenter's sticker
 * visibility update when it runs.
 */
package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

public final class PlayerSeekRunnable implements Runnable {
  public final PlayerActivity activity;
  public final int position;

  public PlayerSeekRunnable(PlayerActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void run() {
    activity.presenter.updateStickerVisibility(position);
  }
}
