/*
 * Click handler that logs a cancelled edit tagged "tune" for the activity and then closes it.
 * Logging runs before finish, so the cancel is recorded even though the screen closes.
 */
package app.tune.listeners;

import android.app.Activity;
import android.view.View;

import com.melbeza.photoEdit.ui.tune.TuneActivity;

import app.effects.MediaUtils;

public final class CloseTuneListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        MediaUtils.logImageEditCancel(activity, "tune");
        activity.finish();
    }

    public CloseTuneListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
