/*
 * Opens ResourceActivity for frames in the current category, passing a Type extra of "FRAME" and a
 * Category extra of colorLabel, and starts it for a result; the reply comes back with request code
 * 110.
 */
package app.frame;

import android.content.Intent;
import android.view.View;

import com.melbeza.frames.FramesActivity;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class OpenResourceClickListener implements View.OnClickListener {
  public final FramesActivity activity;

  public OpenResourceClickListener(final FramesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, ResourceActivity.class);
    intent.putExtra("Type", "FRAME");
    intent.putExtra("Category", activity.colorLabel);
    activity.startActivityForResult(intent, 110);
  }
}
