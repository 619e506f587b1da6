package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

/** Shows the confirmation box when there are unsaved changes, otherwise closes the activity. */
public final class BackPressListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public BackPressListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Closing waits for the confirmation box only when hasUnsavedChanges is set.
    if (activity.hasChanges) activity.confirmBox.setVisibility(View.VISIBLE);
    else activity.finish();
  }
}
