/*
 * Switches the activity to the color category: stores its label, resets icon tints, shows the
 * active color icon, sets the title, and has the presenter load that category.
 */
package app.frame;

import android.view.View;

import com.melbeza.R;
import com.melbeza.frames.FramesActivity;

public final class ColorClickListener implements View.OnClickListener {
  public final FramesActivity activity;

  public ColorClickListener(final FramesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.colorLabel = activity.getString(R.string.color);
    activity.tintIcons();
    activity.color.setImageResource(R.drawable.ic_color_active);
    activity.title.setText(activity.colorLabel);
    activity.presenter.loadCategory(activity.colorLabel);
  }
}
