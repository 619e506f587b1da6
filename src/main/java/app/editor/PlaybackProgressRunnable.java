package app.editor;

import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.PlayerTrimActivity;

import app.common.util.ImageUtils;

/**
 * Moves trim mode's bar and time label with the playing player, every 100 ms until playback stops
 * or reaches the end.
 */
public final class PlaybackProgressRunnable implements Runnable {
  public final PlayerTrimActivity activity;

  public PlaybackProgressRunnable(PlayerTrimActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (!activity.playing) {
      return;
    }
    double time = Player.getCurrentTime();
    activity.bar.setProgress((int) time);
    activity.time.setText(ImageUtils.formatTime((int) time));
    if (time >= Player.getTotalDuration()) {
      Player.pausePlaying();
      activity.resetPlayButton();
    } else {
      activity.handler.postDelayed(this, 100L);
    }
  }
}
