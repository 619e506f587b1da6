package app.core.photo.ui.flip;

import android.graphics.Bitmap;

/**
 * The flip screen as its presenter sees it: it shows the preview bitmap.
 */
public interface FlipView {
    void showBitmap(Bitmap bitmap);
}
