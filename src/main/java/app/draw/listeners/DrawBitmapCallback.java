/*
 * Passes a received bitmap to the session's listener through applyBitmap; that listener must
 * implement DrawHost or the cast throws ClassCastException.
 */
package app.draw.listeners;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

public final class DrawBitmapCallback implements BitmapListener {
    public final DrawSession session;
    public DrawBitmapCallback(DrawSession s) {
        this.session = s;
    }


    @Override
    public final void onBitmap(Bitmap bmp) {
        ((DrawHost) session.listener).applyBitmap(bmp);
    }
}
