/*
 * Places a loaded frame bitmap over the preview. It fits the preview to the background bitmap
 * inside the container, clears the container, then inflates a new ImageView centered in it. That
 * view gets a ScaleTouchListener bounded by 0.5 and 3 whose callback refits it, shows the frame
 * scaled up 1.4 times, and replaces the loader's imageView that later clicks read.
 */
package app.frame;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.gesture.ScaleTouchListener;
import app.listeners.StateListener;
import app.common.util.ImageUtils;
import com.melbeza.R;

public final class ShowFrameRunnable implements Runnable {
  public final ResourceLoader.ImageTarget panel;

  public final Bitmap background, frame;

  public ShowFrameRunnable(final ResourceLoader.ImageTarget panel, final Bitmap background, final Bitmap frame) {
    this.panel = panel;
    this.background = background;
    this.frame = frame;
  }

  @Override
  public final void run() {
    ImageUtils.fitViewToImage(((FramesView) panel.resourceLoader.
        listener).getPreview(), background, ((FramesView) panel.resourceLoader.listener).getContainer());
    ((FramesView) panel.resourceLoader.listener).getContainer().removeAllViews();

    final ResourceLoader resourceLoader = panel.resourceLoader;
    // Inflating with a null parent drops the layout's root params, so params are set explicitly
    // below.
    resourceLoader.imageView = (ImageView) resourceLoader.activity.getLayoutInflater().
        inflate(R.layout.item_photo_view, null);

    final RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // CENTER_IN_PARENT only works because the container is a RelativeLayout.
    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    resourceLoader.imageView.setLayoutParams(params);

    final StateListener callback = new FrameSelectionCallback(resourceLoader);
    resourceLoader.imageView.setOnTouchListener(new ScaleTouchListener(0.5f, 3f, callback));

    // A 500x300 frame becomes 700x420; the int casts drop fractions and false turns off filtering.
    final Bitmap scaledFrame = Bitmap
        .createScaledBitmap(frame, (int) (frame.getWidth() * 1.4),
            (int) (frame.getHeight() * 1.4), false);

    resourceLoader.imageView.setImageBitmap(scaledFrame);
    ((FramesView) resourceLoader.listener).getContainer().addView(resourceLoader.imageView);
  }
}
