/*
 * Handles both dialog buttons for either screen; the constructor used decides which reference is
 * set, and the other stays null.
 */
package app.editor;

import android.content.DialogInterface;

import com.melbeza.videoEditor.PlayerActivity;
import com.melbeza.videoEditor.PlayerTrimActivity;

/**
 * The quit-while-exporting dialog of the video editor or trim mode: OK cancels the export and
 * closes the screen, Cancel stays.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
  public final PlayerActivity activity;
  public final PlayerTrimActivity trimActivity;

  public ExitDialogListener(PlayerActivity activity) {
    this.activity = activity;
    this.trimActivity = null;
  }

  public ExitDialogListener(PlayerTrimActivity trimActivity) {
    this.activity = null;
    this.trimActivity = trimActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      if (activity != null) {
        // Cancelling comes before finish, while the screen and its presenter are still in place.
        activity.presenter.cancelPendingTask();
        activity.finish();
      } else {
        trimActivity.presenter.cancelPendingTask();
        trimActivity.finish();
      }
    } else {
      // Any other button, negative or neutral, only closes the dialog and keeps the screen open.
      dialog.dismiss();
    }
  }
}
