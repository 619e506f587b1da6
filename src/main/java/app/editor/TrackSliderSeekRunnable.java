/*
 * Runs a seek by a float offset. The slider's stop-touching flag is raised only while
 * seekInBackground runs, and cleared again after it returns.
 */
package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

public final class TrackSliderSeekRunnable implements Runnable {
  public final PlayerActivity activity;
  public final float offset;

  public TrackSliderSeekRunnable(PlayerActivity activity, float offset) {
    this.activity = activity;
    this.offset = offset;
  }

  @Override
  public final void run() {
    activity.videoTrackSlider.setIsStopTouching(true);
    activity.seekInBackground(offset);
    activity.videoTrackSlider.setIsStopTouching(false);
  }
}
