/*
 * Turns touches on the preview into clip moves. A press drops any sticker selection and records
 * the point; each move adds the finger's travel to the current clip's pixel offset and sends that
 * offset to the player, scaled to the fitted picture.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.PlayerActivity;

import java.util.List;

import app.common.util.ImageUtils;
import app.gallery.model.MediaItem;

/**
 * A touch on the preview clears the sticker selection; dragging moves the current clip, kept in
 * its offsetX/offsetY (pixels) and sent to the player relative to half the fitted size.
 */
public final class SurfaceTouchListener implements View.OnTouchListener {
  public final PlayerActivity activity;
  public float lastX;
  public float lastY;

  public SurfaceTouchListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        activity.presenter.highlightSticker("-1");
        activity.presenter.setSelectedSticker(null);
        lastX = event.getX();
        lastY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        if (activity.videoList.isEmpty()) {
          break;
        }
        MediaItem item = activity.videoList.get(activity.currentIndex);
        // Offsets add up on the clip itself, so each clip keeps its own position between drags.
        item.offsetX += event.getX() - lastX;
        item.offsetY += event.getY() - lastY;
        lastX = event.getX();
        lastY = event.getY();
        List<Integer> size = ImageUtils.getFitSize(item.width, item.height, view.getWidth(), view.getHeight());
        // A zero fitted size is skipped, since the offset is divided by it.
        if (size.get(0) > 0 && size.get(1) > 0) {
          // Half the fitted size maps to 1: a fitted width of 500 with offsetX 125 gives 0.5. The
          // y value is negated because screen y grows downward.
          Player.setVideoPosition(2f * item.offsetX / size.get(0), -2f * item.offsetY / size.get(1),
              item.rotation, item.zoom, item.flipH, item.flipV);
        }
        break;
    }
    // Returning true consumes every event, so the view keeps receiving the moves of the gesture.
    return true;
  }
}
