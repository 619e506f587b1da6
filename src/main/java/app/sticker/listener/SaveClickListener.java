/*
 * Turns each placed sticker into a DrawnViewHolder holding its position, size, rotation, resource
 * and opacity, measured against the sticker container. The list goes into a Photo with action
 * "STICKERS", which is posted on the default EventBus through AnalyticsTracker before the editor
 * closes. The background bitmap is recycled first. Positions come from the live views, so this
 * must run while they are laid out.
 */
package app.sticker.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewHolder;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.stickers.StickersActivity;

import app.analytics.AnalyticsTracker;
import app.common.util.ImageUtils;
import app.effects.MediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public final class SaveClickListener implements View.OnClickListener {
  public final StickersActivity activity;

  public SaveClickListener(StickersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    StickersActivity stickersActivity = this.activity;
    MediaUtils.logImageEditComplete(stickersActivity, "sticker", null);
    StickersPresenter presenter = stickersActivity.presenter;
    Photo photo = new Photo();
    ArrayList<DrawnViewHolder> drawnViewList = new ArrayList();
    // The TreeMap copy visits stickers in sorted key order rather than in the HashMap's order.
    Map stickerData = new TreeMap(presenter.stickers);
    for (Object itemKey : stickerData.keySet()) {
      DrawnViewProps stickerProps = (DrawnViewProps)stickerData.get(itemKey);

      int sticker_location[] = new int[2];
      stickerProps.getView().getLocationInWindow(sticker_location);
      int sticker_container_location[] = new int[2];
      ((StickersView)presenter.listener).getStickerContainer().getLocationInWindow(sticker_container_location);
      // Window coordinates minus the container's give the offset inside it. A sticker at (300,
      // 500) in a container at (100, 200) gets left 200 and top 300.
      float left = sticker_location[0] - sticker_container_location[0];
      float top = sticker_location[1] - sticker_container_location[1];

      FrameLayout stickerContainer  = (FrameLayout) stickerProps.getView().findViewById(R.id.sticker_container);
      int width = stickerContainer.getWidth();
      // The inner container's size times the view's scale is the drawn size, so 200 wide at scale
      // 0.4 gives 80.
      float newWidth = width * stickerProps.getView().getScaleX();
      float height = (float)stickerContainer.getHeight();
      float newHeight = height * stickerProps.getView().getScaleY();
      int frameHeight = stickerProps.getView().getHeight();
      // The scaled frame height minus the scaled inner height is the part of the frame outside the
      // inner container, and it is added to top. For example, a frame of 300 and an inner height
      // of 250 at scale 0.4 give 120 − 100 = 20.
      float frameNewHeight = stickerProps.getView().getScaleY() * (float)frameHeight - newHeight;

      // The rotated top-left is truncated to int in the holder, and the container's width and
      // height are stored beside it.
      double newTopLeft[] = ImageUtils.getRotatedPosition(left, top + frameNewHeight, newWidth, newHeight, stickerProps.getView().getRotation());
      drawnViewList.add(new DrawnViewHolder((int)(newTopLeft[0]),(int)(newTopLeft[1]), (int)newWidth, (int)newHeight, ((StickersView)presenter.listener).getStickerContainer().getWidth(), ((StickersView)presenter.listener).getStickerContainer().getHeight(), stickerProps.getView().getRotation(),stickerProps.getResId(),stickerProps.getOpacity()));
    }

    photo.setDrawnViewList(drawnViewList);
    photo.setAction("STICKERS");
    Bitmap backgroundBitmap;
    if (presenter.backgroundBitmap != null) {
      backgroundBitmap = presenter.backgroundBitmap;
      // The bitmap is recycled and the field cleared, so nothing may draw it after saving.
      backgroundBitmap.recycle();
      presenter.backgroundBitmap = null;
    }

    AnalyticsTracker.postEvent(photo, EventBus.getDefault());
    presenter.activity.finish();
  }
}
