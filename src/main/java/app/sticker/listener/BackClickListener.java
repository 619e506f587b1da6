package app.sticker.listener;

import android.view.View;

import app.effects.MediaUtils;

import com.melbeza.photoEdit.ui.stickers.StickersActivity;

import java.util.Map;

public final class BackClickListener implements View.OnClickListener {
  public final StickersActivity activity;

  public BackClickListener(StickersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    StickersActivity stickersActivity = this.activity;
    // Returns the HashMap of stickers that were added.
    Map stickers = stickersActivity.presenter.stickers;
    // If any stickers were added then show warning dialog else quit sticker editor by logging
    // cancelled action.
      if (stickers.size() > 0) {
      // The dialog stays up until HideWarningClickListener hides it. Nothing is logged or closed
      // here.
      stickersActivity.warnDialog.setVisibility(View.VISIBLE);
    } else {
      MediaUtils.logImageEditCancel(stickersActivity, "sticker");
      stickersActivity.finish();
    }

  }
}
