/*
 * On click, turns the frame view placed over the preview into a Frame record and loads its image.
 * The activity's ResourceLoader supplies the view, container, currentUrl and preview bitmap; Glide
 * then hands the frame bitmap to a FrameTarget along with that preview bitmap and the Frame.
 * Before the loader is loaded a click does nothing, and with no frame view the activity finishes.
 */
package app.frame;

import android.graphics.Bitmap;
import android.view.View;

import app.common.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.melbeza.frames.FramesActivity;
import com.melbeza.photoEdit.model.Frame;

public final class ApplyFrameClickListener implements View.OnClickListener {
  public final FramesActivity activity;

  public ApplyFrameClickListener(final FramesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ResourceLoader presenter = activity.presenter;
    if (presenter.loaded) {
      if (presenter.imageView == null) {
        presenter.activity.finish();
      } else {
        ((FramesView) presenter.listener).setLoading(true);
        // Offset of the frame view inside the container
        int[] frameLocation = new int[2];
        presenter.imageView.getLocationInWindow(frameLocation);
        int[] containerLocation = new int[2];
        ((FramesView) presenter.listener).getContainer().getLocationInWindow(containerLocation);
        // Window coordinates of both views are subtracted to get the frame's offset inside the
        // container; a frame at 150,300 in a container at 0,100 gives left 150 and top 200.
        int left = frameLocation[0] - containerLocation[0];
        int top = frameLocation[1] - containerLocation[1];
        float width = presenter.imageView.getWidth();
        // getWidth and getHeight ignore view scaling, so the shown size is size times scale: 200
        // px at scale 1.5 gives 300.
        float scaledWidth = presenter.imageView.getScaleX() * width;
        float height = presenter.imageView.getHeight();
        float scaledHeight = presenter.imageView.getScaleY() * height;
        // The first two values returned here become the Frame's x and y after truncation to int.
        double[] position = ImageUtils.getRotatedPosition(left, top, scaledWidth, scaledHeight,
            presenter.imageView.getRotation());
        Frame frame = new Frame();
        frame.setX((int) position[0]);
        frame.setY((int) position[1]);
        frame.setWidth((int) scaledWidth);
        frame.setHeight((int) scaledHeight);
        frame.setpWidth(((FramesView) presenter.listener).getContainer().getWidth());
        frame.setpHeight(((FramesView) presenter.listener).getContainer().getHeight());
        frame.setFname(presenter.currentUrl);
        Bitmap bitmap = presenter.previewBitmap;
        try {
          // Exceptions thrown while starting the load are printed, not passed on.
          Glide.with(presenter.activity).asBitmap().load(frame.getFname())
              .into(new FrameTarget(presenter, bitmap, frame));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
