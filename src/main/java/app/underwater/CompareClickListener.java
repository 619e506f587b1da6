package app.underwater;

import android.view.View;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.underwater.UnderWaterActivity;

import app.effects.MediaUtils;
import app.common.util.ImageUtils;

/**
 * Handles the compare control. When it is visible, the edit is logged as complete and the photo
 * goes to the editor with action UNDERWATER. Otherwise the screen just closes.
 */
public final class CompareClickListener implements View.OnClickListener {
    public final UnderWaterActivity activity;

    public CompareClickListener(UnderWaterActivity underWaterActivity) {
        this.activity = underWaterActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UnderWaterActivity underWaterActivity = this.activity;
        if (underWaterActivity.compare.getVisibility() == View.VISIBLE) {
            MediaUtils.logImageEditComplete(underWaterActivity, "under_water", null);
            Photo photo = new Photo();
            photo.setAction("UNDERWATER");
            ImageUtils.applyPhoto(underWaterActivity, photo);
            return;
        }
        underWaterActivity.finish();
    }
}
