package app.editor;

import com.melbeza.videoEditor.PlayerActivity;

import org.greenrobot.eventbus.EventBus;

import app.editor.events.PlayerEvent;

/** Marks the clip on the timeline; THUMB_SELECTED tells the menu whether it is a video, for its tools. */
public final class IndexSelectTask implements Runnable {
  public final PlayerActivity activity;
  public final int index;

  public IndexSelectTask(PlayerActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void run() {
    // posted from the seek thread, it can run after the clip was deleted
    if (index >= activity.videoList.size()) {
      return;
    }
    activity.videoTrackSlider.setSelectedVideoIndex(index);
    PlayerEvent event = new PlayerEvent("THUMB_SELECTED");
    event.thumbFlag = activity.videoList.get(index).kind == 3;
    EventBus.getDefault().post(event);
  }
}
