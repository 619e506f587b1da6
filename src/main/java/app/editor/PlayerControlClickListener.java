/*
 * Click handler that asks the player activity to open its media picker; the clicked view is not
 * used.
 */
package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public PlayerControlClickListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openMediaPicker();
  }
}
