/*
 * Calls the activity's applyAdjustment with 100, true and 0 on each click. SmallSizeClickListener
 * passes 40, true and 1 instead.
 */
package app.sticker.listener;

import android.view.View;

import com.melbeza.photoEdit.ui.stickers.StickersActivity;

public final class LargeSizeClickListener implements View.OnClickListener {
  public final StickersActivity activity;

  public LargeSizeClickListener(StickersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.applyAdjustment(100, true, 0);
  }
}
