/*
 * Contract the overlay presenter drives: the list adapter, the current alpha as a 0 to 100
 * percentage, bitmap display, an offline notice, loading state, and the target ImageView.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.blur.util.Callback;
import app.common.list.OverlayAdapter;

public interface OverlayView extends Callback {
    void setAdapter(OverlayAdapter adapter);

    int getOverlayAlpha();

    void showBitmap(Bitmap bitmap);

    void showNoNetwork();

    void setLoading(boolean loading);

    ImageView getImageView();
}
