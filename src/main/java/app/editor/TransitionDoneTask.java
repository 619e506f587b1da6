package app.editor;

import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.PlayerActivity;

/** Ends a transition review: stops and goes back to the clip whose transition is edited. */
public final class TransitionDoneTask implements Runnable {
  public final PlayerActivity activity;
  public final int index;

  public TransitionDoneTask(PlayerActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void run() {
    activity.stopPlayback();
    Player.pausePlaying();
    Player.seekVideoIndex(index);
    activity.videoTrackSlider.setProgress((float) Player.getCurrentTime(), false, 0L);
  }
}
