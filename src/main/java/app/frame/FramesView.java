/*
 * Screen operations used by the frame code: clear or hide the frame, reach the preview and
 * container, toggle loading, attach an adapter, show a bitmap.
 */
package app.frame;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.blur.util.Callback;
import app.common.list.ImageResourceAdapter;

public interface FramesView extends Callback {
  void clearFrame();

  void hideFrame();

  ImageView getPreview();

  RelativeLayout getContainer();

  void setLoading(boolean value);

  void setFrameListener(ImageResourceAdapter adapter);

  void showBitmap(Bitmap bitmap);
}
