/*
 * Has the presenter reload the category stored in colorLabel, leaving icons and title unchanged.
 */
package app.frame;

import android.view.View;

import com.melbeza.frames.FramesActivity;

public final class RefreshClickListener implements View.OnClickListener {
  public final FramesActivity activity;

  public RefreshClickListener(final FramesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.presenter.loadCategory(activity.colorLabel);
  }
}
