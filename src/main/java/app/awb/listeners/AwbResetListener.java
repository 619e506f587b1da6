/*
 * Reset button handler that calls the activity's applyProgress with progress 0 and the flag true.
 */
package app.awb.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

public final class AwbResetListener implements View.OnClickListener{

    public final AWBActivity activity;

    public AwbResetListener(AWBActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.applyProgress(0, true);
    }
}
