/*
 * Turns one touch point in view pixels into a clamped engine grid cell and appends it to the
 * activity's stroke array, where entry 0 holds the point count.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity.BlurCallback;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class PointMapRunnable implements Runnable {
    public final BlurCallback activityHolder;
    public final double touchX;
    public final double touchY;

    @Override
    public final void run() {
        BlurCallback blurCallback = this.activityHolder;
        double x = this.touchX;
        double y = this.touchY;
        FilterActivity activity = blurCallback.activity;
        double scale = (double) activity.engineScale;
        // Map the touch point from view coordinates into engine coordinates, clamped to the grid
        int column = (int) ((x * scale) / ((double) activity.imageWidth));
        if (column >= activity.engineScale) {
            column = activity.engineScale - 1;
        }
        if (column < 0) {
            column = 0;
        }
        int row = (int) ((y * scale) / ((double) activity.imageHeight));
        if (row >= activity.engineScale) {
            row = activity.engineScale - 1;
        }
        if (row < 0) {
            row = 0;
        }
        // Point n is stored at indices 2n+1 and 2n+2, so the array needs room for 2 × pendingCount
        // + 3 entries; entry 0 is rewritten after every append.
        int[] points = activity.strokeX;
        int count = activity.pendingCount;
        points[(count * 2) + 1] = column;
        points[(count * 2) + 2] = row;
        int newCount = activity.pendingCount + 1;
        activity.pendingCount = newCount;
        points[0] = newCount;
    }

    public PointMapRunnable(BlurCallback blurCallback, double touchX, double touchY) {
        this.activityHolder = blurCallback;
        this.touchX = touchX;
        this.touchY = touchY;
    }
}
