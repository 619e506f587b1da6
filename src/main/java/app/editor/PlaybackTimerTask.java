package app.editor;

import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.PlayerActivity;

import java.util.TimerTask;

import app.common.util.ImageUtils;

/**
 * Follows the playing player every tick: time label, timeline position (less the speed mode's
 * offset), stickers shown and the current clip; stops at the end of the timeline.
 */
public final class PlaybackTimerTask extends TimerTask {
  public final PlayerActivity activity;

  public PlaybackTimerTask(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.runOnUiThread(() -> {
      if (!activity.isPlaying) {
        return;
      }
      double time = Player.getCurrentTime();
      activity.time.setText(ImageUtils.formatTime((int) time));
      activity.videoTrackSlider.setProgress((float) (time - activity.timelineOffset), false, 0L);
      new PlayerPositionRunnable(activity, time).run();
      activity.selectMediaIndex(Player.getCurrentMediaIndex(), false);
      if (time >= Player.getTotalDuration()) {
        activity.stopPlayback();
        Player.pausePlaying();
      }
    });
  }
}
