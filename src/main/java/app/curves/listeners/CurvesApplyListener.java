/*
 * Apply handler for the curves screen: when compare is visible it logs a completed "curves" edit
 * and applies a new Photo with action "CURVE" through ImageUtils; otherwise it logs a cancel and
 * finishes the activity.
 */
package app.curves.listeners;

import android.view.View;

import app.effects.MediaUtils;
import app.common.util.ImageUtils;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesApplyListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesApplyListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.compare.getVisibility() == View.VISIBLE) {
            MediaUtils.logImageEditComplete(this.activity, "curves", null);
            Photo photo = new Photo();
            photo.setAction("CURVE");
            ImageUtils.applyPhoto(this.activity, photo);
            // The return keeps the apply path from also logging a cancel and finishing.
            return;
        }
        MediaUtils.logImageEditCancel(this.activity, "curves");
        this.activity.finish();
    }
}
