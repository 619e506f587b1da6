/*
 * Selects tint as the active adjustment. It sets isPrimary to false, re-tints the icons, marks
 * tint in blue, sets the title to the tint string and asks the activity to refresh its UI.
 */
package app.awb.listeners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

public final class AwbTintClickListener implements View.OnClickListener {

    public final AWBActivity activity;

    public AwbTintClickListener(AWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AWBActivity activity = this.activity;
        activity.isPrimary = false;
        activity.tintIcons();
        Context applicationContext = activity.getApplicationContext();
        // This runs after tintIcons so the blue filter stays the last one applied to the tint
        // icon.
        activity.tint.setColorFilter(androidx.core.content.ContextCompat.getColor(applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.tint));
        activity.refreshUi();
    }
}
