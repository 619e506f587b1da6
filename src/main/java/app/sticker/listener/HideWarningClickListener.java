/*
 * Dismisses the discard warning that BackClickListener shows when stickers exist. The stickers and
 * the activity stay as they were, so editing can continue.
 */
package app.sticker.listener;

import android.view.View;

import com.melbeza.photoEdit.ui.stickers.StickersActivity;

public final class HideWarningClickListener implements View.OnClickListener {
  public final StickersActivity activity;

  public HideWarningClickListener(StickersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    StickersActivity stickersActivity = this.activity;
    stickersActivity.warnDialog.setVisibility(View.GONE);
  }
}
