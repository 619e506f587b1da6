package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

/** In speed mode the timeline shows one clip, so its start (timelineOffset) is taken off. */
public final class SpeedSeekTask implements Runnable {
  public final PlayerActivity activity;
  public final double offset;

  public SpeedSeekTask(PlayerActivity activity, double offset) {
    this.activity = activity;
    this.offset = offset;
  }

  @Override
  public final void run() {
    activity.videoTrackSlider.setProgress((float) (offset - activity.timelineOffset), false, 0L);
  }
}
