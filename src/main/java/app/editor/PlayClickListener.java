package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerTrimActivity;

/** Trim mode's play button: toggles playback and, when it plays, lets the bar follow it. */
public final class PlayClickListener implements View.OnClickListener {
  public final PlayerTrimActivity activity;

  public PlayClickListener(PlayerTrimActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.togglePlayback();
    if (activity.playing) {
      activity.startPlayback();
    }
  }
}
