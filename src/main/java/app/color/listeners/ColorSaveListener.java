package app.color.listeners;

import android.view.View;

import app.effects.MediaUtils;
import app.common.util.ImageUtils;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorSaveListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorSaveListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The edit is logged and applied as a COLOR photo only when compare is visible; otherwise
        // the screen just closes.
        if (this.activity.compare.getVisibility() == View.VISIBLE) {
            MediaUtils.logImageEditComplete(this.activity, "color", null);
            Photo photo = new Photo();
            photo.setAction("COLOR");
            ImageUtils.applyPhoto(this.activity, photo);
            return;
        }
        this.activity.finish();
    }
}
