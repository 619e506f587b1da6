/*
 * Switches the color screen into hue mode: after showColorMode it tints the hue icon blue, hides
 * the color-extra and intensity areas and titles the panel "Hue". The main slider then shows
 * tuneValue on a range up to angleLimit, and mode becomes 1.
 */
package app.color.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorHueListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorHueListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showColorMode();
        this.activity.hue.setColorFilter(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        this.activity.colorExtra.setVisibility(View.GONE);
        this.activity.intensityArea.setVisibility(View.GONE);
        this.activity.title.setText("Hue");
        this.activity.tuneProgress.setText(String.valueOf(this.activity.tuneValue));
        // The max is set before the progress, so a tuneValue above the previous mode's maximum is
        // not clamped by the ProgressBar.
        this.activity.bar.setMax(this.activity.angleLimit);
        this.activity.bar.setProgress(this.activity.tuneValue);
        this.activity.mode = 1;
        // The reset icon is chosen from tuneValue: it is ic_filter_on only when the value is
        // exactly 0.
        if (this.activity.tuneValue == 0) {
            this.activity.resetButton.setImageResource(R.drawable.ic_filter_on);
        } else {
            this.activity.resetButton.setImageResource(R.drawable.ic_filter_off);
        }
    }
}
