/*
 * Switches the toolbar to border-size editing. It tints the size icon blue, shows the current
 * padding and sets the bar's range and position from it. Setting mode 0 tells
 * ModeToggleClickListener which value is active.
 */
package app.collage.ui;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.collage.CollageActivity;

public final class SizeModeClickListener implements View.OnClickListener {

    public final CollageActivity activity;

    public SizeModeClickListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.resetToolbar();
        activity.size.setColorFilter(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.border_size));
        activity.progressValue.setText(String.valueOf(activity.padding));
        activity.barArea.setVisibility(View.VISIBLE);
        // As with roundness, maxValue 30 and step 2 give a bar of 15 positions.
        activity.bar.setMax((activity.maxValue - 0) / activity.step);
        // The progress is the raw padding value, not a count of steps.
        activity.bar.setProgress(activity.padding);
        activity.mode = 0;
    }
}
