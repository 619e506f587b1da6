package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

/** Cancels the running export; the task's onCancelled aborts the native export. */
public final class CancelExportListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public CancelExportListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.presenter.cancelPendingTask();
  }
}
