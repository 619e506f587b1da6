/*
 * On click, posts a MediaSource holding a new Photo and the tag "FRAME" on the default EventBus,
 * then finishes the activity, so subscribers on that bus receive the event.
 */
package app.frame;

import android.view.View;

import com.melbeza.frames.FramesActivity;
import com.melbeza.photoEdit.model.Photo;

import app.listeners.MediaSource;
import org.greenrobot.eventbus.EventBus;

public final class FrameDoneClickListener implements View.OnClickListener {
  public final FramesActivity activity;

  public FrameDoneClickListener(final FramesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    EventBus.getDefault().post(new MediaSource(new Photo(), "FRAME"));
    activity.finish();
  }
}
