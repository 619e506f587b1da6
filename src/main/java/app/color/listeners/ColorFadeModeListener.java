/*
 * Switches the color screen into fade mode: after showColorMode it tints the fade icon blue, hides
 * the color-extra and intensity areas, shows the type area and titles the panel "Fade". The main
 * slider is then rebuilt from hueValue with baseValue as its maximum, and mode becomes 2.
 */
package app.color.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorFadeModeListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorFadeModeListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showColorMode();
        this.activity.fade.setColorFilter(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        this.activity.colorExtra.setVisibility(View.GONE);
        this.activity.intensityArea.setVisibility(View.GONE);
        this.activity.typeArea.setVisibility(View.VISIBLE);
        this.activity.title.setText("Fade");
        // setMax comes before setProgress because a ProgressBar clamps progress to its current
        // max, so a hueValue above the previous mode's max would otherwise be cut down.
        this.activity.bar.setMax(this.activity.baseValue);
        this.activity.bar.setProgress(this.activity.hueValue);
        this.activity.tuneProgress.setText(String.valueOf(this.activity.hueValue));
        this.activity.mode = 2;
        // Fade mode keeps its slider value in hueValue; ColorHueListener reads tuneValue instead.
        if (this.activity.hueValue == 0) {
            this.activity.resetButton.setImageResource(R.drawable.ic_filter_on);
        } else {
            this.activity.resetButton.setImageResource(R.drawable.ic_filter_off);
        }
    }
}
