/*
 * Close button handler that logs a cancelled white balance edit through MediaUtils and then
 * finishes the activity.
 */
package app.awb.listeners;

import android.app.Activity;
import android.view.View;

import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

import app.effects.MediaUtils;

import java.util.Objects;

public final class AwbCloseListener implements View.OnClickListener {

    public final AWBActivity activity;

    public AwbCloseListener(AWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // A null activity throws here, before anything is logged.
        Objects.requireNonNull(activity);
        MediaUtils.logImageEditCancel(activity, "white_balance");
        activity.finish();
    }
}
