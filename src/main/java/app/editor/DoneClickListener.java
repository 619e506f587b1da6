/*
 * Serves whichever screen it was built with: each constructor sets one reference and leaves the
 * other null, and onClick picks its branch by which one is set.
 */
package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;
import com.melbeza.videoEditor.PlayerTrimActivity;

/** Pauses playback and opens the export settings of the video editor or of trim mode. */
public final class DoneClickListener implements View.OnClickListener {
  public final PlayerActivity activity;
  public final PlayerTrimActivity trimActivity;

  public DoneClickListener(PlayerActivity activity) {
    this.activity = activity;
    this.trimActivity = null;
  }

  public DoneClickListener(PlayerTrimActivity trimActivity) {
    this.activity = null;
    this.trimActivity = trimActivity;
  }

  @Override
  public final void onClick(View view) {
    if (activity != null) {
      // togglePlayback flips the state, so it is called only while playing; this leaves playback
      // stopped before the export settings open.
      if (activity.isPlaying) {
        activity.togglePlayback();
      }
      activity.presenter.initTouchHelper();
    } else {
      if (trimActivity.playing) {
        trimActivity.togglePlayback();
      }
      trimActivity.presenter.initTouchHelper();
    }
  }
}
