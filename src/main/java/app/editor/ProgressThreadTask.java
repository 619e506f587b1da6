package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

/** After a timeline move, shows the stickers of the player's time at that move. */
public final class ProgressThreadTask implements Runnable {
  public final PlayerActivity activity;
  public final double base;

  public ProgressThreadTask(PlayerActivity activity, double base) {
    this.activity = activity;
    this.base = base;
  }

  @Override
  public final void run() {
    activity.runOnUiThread(new PlayerPositionRunnable(activity, base));
  }
}
