/*
 * Selects the greeting category: stores its label on the activity, resets tints with tintIcons,
 * tints the greeting icon blue, shows the label as the title and loads that category.
 */
package app.frame;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.frames.FramesActivity;

public final class GreetingClickListener implements View.OnClickListener {
  public final FramesActivity activity;

  public GreetingClickListener(final FramesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.colorLabel = activity.getString(R.string.greeting);
    activity.tintIcons();
    // SRC_IN keeps the icon's shape and replaces its colors with the tint color.
    activity.greeting.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(),
        R.color.blue), PorterDuff.Mode.SRC_IN);
    activity.title.setText(activity.colorLabel);
    activity.presenter.loadCategory(activity.colorLabel);
  }
}
