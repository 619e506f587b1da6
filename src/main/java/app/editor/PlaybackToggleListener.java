package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

/** Reviews the selected transition in transition mode, otherwise toggles playback unless the slider is dragged. */
public final class PlaybackToggleListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public PlaybackToggleListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // In transition mode while playing, a click toggles playback instead, so playback can still be
    // paused.
    if (activity.transitionMode && !activity.isPlaying) {
      activity.reviewTransition(activity.selectedTransition);
    } else if (!activity.videoTrackSlider.isDragging) {
      activity.togglePlayback();
    }
  }
}
