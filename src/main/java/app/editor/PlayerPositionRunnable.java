/*
 * Deferred task that updates sticker visibility for a playback position when run. The double is
 * cast toward zero first, so 3.9 becomes 3.
 */
package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

public final class PlayerPositionRunnable implements Runnable {
  public final PlayerActivity activity;
  public final double position;

  public PlayerPositionRunnable(PlayerActivity activity, double position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void run() {
    activity.presenter.updateStickerVisibility((int) position);
  }
}
