package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerTrimActivity;

/** Trim mode's cancel button, handled as the back key. */
public final class CancelClickListener implements View.OnClickListener {
  public final PlayerTrimActivity activity;

  public CancelClickListener(PlayerTrimActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
