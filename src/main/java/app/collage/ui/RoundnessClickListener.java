/*
 * Switches the toolbar to roundness editing. It tints the round icon blue, shows the current
 * radian and sets the bar's range and position. Setting mode 1 tells ModeToggleClickListener which
 * value is being edited.
 */
package app.collage.ui;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.collage.CollageActivity;

public final class RoundnessClickListener implements View.OnClickListener {

    public final CollageActivity activity;

    public RoundnessClickListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.resetToolbar();
        activity.round.setColorFilter(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.roundness));
        activity.progressValue.setText(String.valueOf(activity.radian));
        activity.barArea.setVisibility(View.VISIBLE);
        // The bar's range is maxValue divided by step: maxValue 30 with step 2 gives 15 positions.
        activity.bar.setMax((activity.maxValue - 0) / activity.step);
        // The progress is set straight from radian, not divided by step.
        activity.bar.setProgress(activity.radian);
        activity.mode = 1;
    }
}
