/*
 * Cancels blur editing. It logs an image-edit cancel tagged "blur" before calling finish, so the
 * event is logged while the activity is still running.
 */
package app.blur.action;

import android.view.View;

import app.effects.MediaUtils;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public void onClick(View v) {
        BlurActivity blurActivity = activity;
        MediaUtils.logImageEditCancel(blurActivity, "blur");
        blurActivity.finish();
    }

    public CloseActivityClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
