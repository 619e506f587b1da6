package app.core.photo.ui.flip;

import android.view.View;

import com.melbeza.photoEdit.ui.flip.FlipActivity;

import app.effects.MediaUtils;

/**
 * Logs the flip as cancelled and closes the screen; the photo stays as it was.
 */
public final class FlipCancelClick implements View.OnClickListener {
    public final FlipActivity activity;

    public FlipCancelClick(FlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MediaUtils.logImageEditCancel(activity, "flip");
        activity.finish();
    }
}
