/*
 * Resizes the photo view so the bitmap fits inside the view's measured bounds, then queues
 * ToolListToggleRunnable to position it. It reads the measured width and height, so the fit is
 * only meaningful once photoView has been laid out; before that, getFitSize receives zeros.
 */
package app.photo.editor;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.common.util.ImageUtils;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

import java.util.List;

public final class PhotoLayoutRunnable implements Runnable {
    public final PhotoEditActivity activity;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        PhotoEditActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        // getFitSize gives width at index 0 and height at index 1.
        List<Integer> size = ImageUtils.getFitSize(bitmap, activity.photoView.getMeasuredWidth(), activity.photoView.getMeasuredHeight());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size.get(0), size.get(1));
        // The resized photo is centred across the frame.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        activity.photoView.setLayoutParams(layoutParams);
        // Posting queues the toggle behind the current message, so it runs after the new size has
        // had a chance to apply.
        activity.photoView.post(new ToolListToggleRunnable(activity));
    }

    public PhotoLayoutRunnable(PhotoEditActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
