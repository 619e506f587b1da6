/*
 * Forwards a bitmap delivered through BitmapListener to the presenter's listener, cast to
 * TextEditorView, which displays it with showBitmap.
 */
package app.text;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

public final class BitmapResultCallback implements BitmapListener {
    public final FontPresenter presenter;

    public BitmapResultCallback(FontPresenter fontPresenter) {
        this.presenter = fontPresenter;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        ((TextEditorView) this.presenter.listener).showBitmap(bitmap);
    }
}
