package app.editor;

import com.melbeza.videoEditor.PlayerActivity;
import com.melbeza.videoEditor.PlayerTrimActivity;

/** Removes a deleted item's slider from the video editor's timeline; trim mode has no sliders. */
public final class SliderUpdater implements Runnable {
  public final PlayerActivity activity;
  public final String id;

  public SliderUpdater(PlayerActivity activity, String id) {
    this.activity = activity;
    this.id = id;
  }

  public SliderUpdater(PlayerTrimActivity activity, String id) {
    this.activity = null;
    this.id = id;
  }

  @Override
  public final void run() {
    if (activity != null) {
      activity.videoTrackSlider.getSliderLayout().deleteSliderById(id, true);
    }
  }
}
