/*
 * Click handler whose action depends on whether the compare control is visible. If it is, it logs
 * a completed "tune" edit and applies a Photo tagged with the "TUNE" action. Otherwise it closes
 * the activity without logging.
 */
package app.tune.listeners;

import android.view.View;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.tune.TuneActivity;

import app.common.util.ImageUtils;
import app.effects.MediaUtils;

public final class CompareOrExitListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        TuneActivity _this = this.activity;
        if (_this.compare.getVisibility() == View.VISIBLE) {
            MediaUtils.logImageEditComplete(_this, "tune", null);
            Photo photo = new Photo();
            photo.setAction("TUNE");
            ImageUtils.applyPhoto(_this, photo);
            // Returning here keeps the apply path from also calling finish below.
            return;
        }
        _this.finish();
    }

    public CompareOrExitListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
