/*
 * Click handler that closes the given player activity right away, without the unsaved-changes
 * check that the back-press listener makes.
 */
package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

public final class CloseActivityListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public CloseActivityListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
