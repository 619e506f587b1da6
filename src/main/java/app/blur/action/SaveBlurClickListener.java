/*
 * Save button handler. It ends the blur edit by logging it and passing a new Photo to
 * ImageUtils.applyPhoto with this activity.
 */
package app.blur.action;

import android.view.View;

import app.common.util.ImageUtils;
import app.effects.MediaUtils;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class SaveBlurClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public void onClick(View v) {
        BlurActivity blurActivity = activity;
        // Completion is logged before launching, and the Photo carries only the "BLUR" action to
        // ImageUtils.applyPhoto.
        MediaUtils.logImageEditComplete(blurActivity, "blur", null);
        // A fresh Photo is built on every tap, and nothing beyond the action is set on it here.
        Photo photo = new Photo();
        photo.setAction("BLUR");
        ImageUtils.applyPhoto(blurActivity, photo);
    }

    public SaveBlurClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
