/*
 * Leaves the sticker editor at once and logs the edit as cancelled, without the unsaved-sticker
 * warning that BackClickListener shows. finish() only schedules the close, so the activity is
 * still a usable context for the log call.
 */
package app.sticker.listener;

import android.view.View;

import app.effects.MediaUtils;

import com.melbeza.photoEdit.ui.stickers.StickersActivity;

public final class CloseClickListener implements View.OnClickListener {
  public final StickersActivity activity;

  public CloseClickListener(StickersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    StickersActivity stickersActivity = this.activity;
    stickersActivity.finish();
    MediaUtils.logImageEditCancel(stickersActivity,"sticker");
  }
}
