/*
 * Click handler that switches the white balance screen into its automatic mode. It shows the
 * compare and autoText views, hides the bar, title area and reset button, sends an int command
 * through the activity's sender and schedules an update.
 */
package app.awb.listeners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

public final class AwbAutoClickListener implements View.OnClickListener {

    public final AWBActivity activity;

    public AwbAutoClickListener(AWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AWBActivity activity = this.activity;
        activity.compare.setVisibility(View.VISIBLE);
        activity.tintIcons();
        Context applicationContext = activity.getApplicationContext();
        // This is set after tintIcons so the blue filter on auto is the last one applied.
        activity.auto.setColorFilter(androidx.core.content.ContextCompat.getColor(applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.autoText.setVisibility(View.VISIBLE);
        activity.bar.setVisibility(View.INVISIBLE);
        activity.titleArea.setVisibility(View.INVISIBLE);
        activity.resetButton.setVisibility(View.INVISIBLE);
        activity.sender.setIntCommand(3, 1);
        activity.scheduleUpdate();
    }
}
