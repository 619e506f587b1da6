/*
 * Declares a single callback that is handed an Android Bitmap.
 */
package app.listeners;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmap(Bitmap bitmap);
}
