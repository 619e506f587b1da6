/*
 * Fits a bitmap to the presenter's overlay view and hands it to the preview host.
 * ScaledBitmapCallback posts it to run through the overlay view's queue.
 */
package app.blur.action;

import android.graphics.Bitmap;

import app.blur.util.Holder;
import app.common.util.ImageUtils;

import java.util.List;

public final class BitmapScaleRunnable implements Runnable {
    public final BlurPresenter presenter;
    public final Bitmap bitmap;

    @Override
    public void run() {
        Holder scope = presenter;
        Bitmap bmp = bitmap;
        // The target size comes from the overlay's measured width and height. A non-empty result
        // must hold the width first, then the height.
        List<Integer> dims = ImageUtils.getFitSize(bmp, ((BlurPreviewHost) scope.listener).getOverlayView().getMeasuredWidth(), ((BlurPreviewHost) scope.listener).getOverlayView().getMeasuredHeight());
        Bitmap scaled = bmp;
        // When getFitSize returns an empty list, the original bitmap is shown unscaled.
        if (dims.size() > 0) {
            scaled = Bitmap.createScaledBitmap(bmp, dims.get(0), dims.get(1), true);
        }
        ((BlurPreviewHost) scope.listener).onHide();
        ((BlurPreviewHost) scope.listener).showBitmap(scaled);
    }

    public BitmapScaleRunnable(BlurPresenter presenter, Bitmap bitmap) {
        this.presenter = presenter;
        this.bitmap = bitmap;
    }
}
