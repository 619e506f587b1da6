/*
 * Apply-button handler. It uses the activity's busy flag to block repeat taps, logs a completed
 * "magic_touch" edit, calls onSelectStart, then passes a Photo with action "MAGICAL" to
 * ImageUtils.applyPhoto.
 */
package app.magical;

import android.view.View;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.magical.MagicalActivity;

import app.common.util.ImageUtils;
import app.effects.MediaUtils;

public final class MagicalTouchClick implements View.OnClickListener {

    private final MagicalActivity activity;

    public MagicalTouchClick(MagicalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MagicalActivity owner = activity;
        if (owner.busy) {
            return;
        }
        // busy is set before any other work and is not cleared here, so every later tap returns at
        // the check above.
        owner.busy = true;

        MediaUtils.logImageEditComplete(owner, "magic_touch", null);

        owner.onSelectStart();

        Photo photo = new Photo();
        photo.setAction("MAGICAL");
        ImageUtils.applyPhoto(owner, photo);
    }
}
