/*
 * Selects temperature as the active adjustment. It sets isPrimary to true, re-tints the icons,
 * marks temp in blue, sets the title to the temperature string and asks the activity to refresh
 * its UI.
 */
package app.awb.listeners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

public final class AwbTempClickListener implements View.OnClickListener {

    public final AWBActivity activity;
    public AwbTempClickListener(AWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AWBActivity activity = this.activity;
        // isPrimary is true here and false in AwbTintClickListener, so refreshUi can tell the two
        // modes apart.
        activity.isPrimary = true;
        activity.tintIcons();
        Context applicationContext = activity.getApplicationContext();
        activity.temp.setColorFilter(androidx.core.content.ContextCompat.getColor(applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.temperature));
        activity.refreshUi();
    }
}
