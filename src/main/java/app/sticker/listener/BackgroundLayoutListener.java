/*
 * Fits the photo view to the photo bitmap and canvas once the first layout pass is done. It
 * unregisters itself before fitting, so later layout passes, including any the fitting causes, do
 * not run it again.
 */
package app.sticker.listener;

import android.view.ViewTreeObserver;

import app.common.util.ImageUtils;

import com.melbeza.photoEdit.ui.stickers.StickersActivity;

public class BackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickersActivity activity;

    public BackgroundLayoutListener(StickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ImageUtils.fitViewToImage(activity.photoView, activity.photoBitmap, activity.canvas);
    }
}
