package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

import app.common.util.ImageUtils;

/** Moves the timeline and the time label to a clip's start after a clip was picked. */
public final class SeekTask implements Runnable {
  public final PlayerActivity activity;
  public final double offset;

  public SeekTask(PlayerActivity activity, double offset) {
    this.activity = activity;
    this.offset = offset;
  }

  @Override
  public final void run() {
    activity.videoTrackSlider.setProgress((float) offset, false, 0L);
    activity.time.setText(ImageUtils.formatTime((int) offset));
  }
}
