/*
 * Sets the box to GONE rather than hiding it in place, so it also stops taking space in the
 * layout.
 */
package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

/** Hides the leave-the-editor confirmation box. */
public final class TxtCancelListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public TxtCancelListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.confirmBox.setVisibility(View.GONE);
  }
}
