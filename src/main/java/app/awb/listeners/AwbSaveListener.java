/*
 * Save button handler that branches on the visibility of the compare view, which
 * AwbAutoClickListener makes visible.
 */
package app.awb.listeners;

import android.view.View;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

import app.effects.MediaUtils;
import app.common.util.ImageUtils;

public final class AwbSaveListener implements View.OnClickListener {

    public final AWBActivity activity;

    public AwbSaveListener(AWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Photo photo;
        AWBActivity activity = this.activity;
        // When compare is visible, it logs a completed white balance edit, tags a new Photo with
        // the action "AWB" and passes it to ImageUtils.applyPhoto. Otherwise it finishes without
        // logging or applying anything.
        if (activity.compare.getVisibility() == View.VISIBLE) {
            MediaUtils.logImageEditComplete(activity, "white_balance", null);
            photo = new Photo();
            photo.setAction("AWB");
            ImageUtils.applyPhoto(activity, photo);
        } else {
            activity.finish();
        }
    }

}
