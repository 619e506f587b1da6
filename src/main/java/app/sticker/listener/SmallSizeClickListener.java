/*
 * Calls the activity's applyAdjustment with 40, true and 1 on each click. LargeSizeClickListener
 * passes 100, true and 0 instead.
 */
package app.sticker.listener;

import android.view.View;

import com.melbeza.photoEdit.ui.stickers.StickersActivity;

public final class SmallSizeClickListener implements View.OnClickListener {
  public final StickersActivity activity;

  public SmallSizeClickListener(StickersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.applyAdjustment(40, true, 1);
  }
}
