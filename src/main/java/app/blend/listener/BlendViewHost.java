/*
 * The host the presenter drives: it shows bitmaps, resets its view, and supplies the container
 * holding the overlay.
 */
package app.blend.listener;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import app.blur.util.Callback;

public interface BlendViewHost extends Callback {
    void showBitmap(Bitmap bitmap);

    void resetView();

    ViewGroup getContainer();
}
