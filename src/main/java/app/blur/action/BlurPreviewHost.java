/*
 * Callback contract the presenter uses to show a fitted bitmap and to reach the overlay view.
 */
package app.blur.action;

import android.graphics.Bitmap;

import app.blur.util.Callback;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

public interface BlurPreviewHost extends Callback {
    void showBitmap(Bitmap bmp);

    ParameterOverlayView getOverlayView();
}
