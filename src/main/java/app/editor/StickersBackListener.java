package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

/** The back button while the stickers menu is open: leaves that menu. */
public final class StickersBackListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public StickersBackListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
