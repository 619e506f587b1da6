/*
 * Sizes the filter screen's eraser overlay to the bitmap as fitted inside the photo view, then
 * installs a blur controller and a touch listener built for that size. The fitted width and height
 * come from the photo view's measured dimensions, so the view must already be measured when this
 * runs.
 */
package app.filter.tasks;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import app.blur.circle.BlurController;
import app.common.util.ImageUtils;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import java.util.List;

public final class BitmapLayoutRunnable implements Runnable {
    public final FilterActivity activity;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        FilterActivity filterActivity = this.activity;
        List<Integer> fitSize = ImageUtils.getFitSize(this.bitmap, filterActivity.photo.getMeasuredWidth(), this.activity.photo.getMeasuredHeight());
        // If either fitted dimension is zero or below, nothing changes: the stored image size, the
        // container layout, the controller and the touch listener all stay as they were.
        if (fitSize.get(0) > 0 && fitSize.get(1) > 0) {
            FilterActivity filterActivity2 = this.activity;
            filterActivity2.imageWidth = fitSize.get(0);
            filterActivity2.imageHeight = fitSize.get(1);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(fitSize.get(0), fitSize.get(1));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            filterActivity2.eraserContainer.setLayoutParams(layoutParams);
            filterActivity2.filterPanel = new BlurController(filterActivity2, fitSize.get(0), fitSize.get(1), filterActivity2.eraserListener, 1, filterActivity2.eraserContainer);
            filterActivity2.eraserContainer.setOnTouchListener(new FilterTouchListener(filterActivity2));
        }
    }

    public BitmapLayoutRunnable(FilterActivity filterActivity, Bitmap bitmap) {
        this.activity = filterActivity;
        this.bitmap = bitmap;
    }
}
