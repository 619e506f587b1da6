/*
 * Fits an incoming bitmap to the measured width and height of the view from getTrendsView. It then
 * calls onHide and passes the result to setPreviewBitmap.
 */
package app.filter.tasks;

import android.graphics.Bitmap;

import app.common.util.ImageUtils;

import java.util.List;

public final class BitmapScaleTask implements Runnable {
    public final FilterPresenter controller;
    public final Bitmap bitmap;

    public BitmapScaleTask(FilterPresenter controller, Bitmap bitmap) {
        this.controller = controller;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        Bitmap source = bitmap;
        List<Integer> dimensions = ImageUtils.getFitSize(
                source,
                ((FilterView) controller.listener).getTrendsView().getMeasuredWidth(),
                ((FilterView) controller.listener).getTrendsView().getMeasuredHeight());
        // An empty list from getFitSize leaves the original bitmap unscaled. Otherwise entries 0
        // and 1 become the target width and height, with filtering on while scaling.
        if (dimensions.size() > 0) {
            source = Bitmap.createScaledBitmap(source, dimensions.get(0), dimensions.get(1), true);
        }
        ((FilterView) controller.listener).onHide();
        ((FilterView) controller.listener).setPreviewBitmap(source);
    }
}
