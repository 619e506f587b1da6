/*
 * Switches the color screen into saturation mode: after showColorMode it marks the color icon
 * active, shows the color-extra and intensity areas, titles the panel and rescales the main
 * slider, then sets mode 0 and calls refreshProgress.
 */
package app.color.listeners;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorSaturationModeListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorSaturationModeListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showColorMode();
        this.activity.color.setImageResource(R.drawable.ic_color_active);
        this.activity.colorExtra.setVisibility(View.VISIBLE);
        this.activity.intensityArea.setVisibility(View.VISIBLE);
        this.activity.title.setText("Saturation");
        // The max is the value range counted in scale steps; for example min 0, max 200 and scale
        // 2 give 100, and integer division drops any remainder.
        this.activity.bar.setMax((this.activity.maxValue - this.activity.minValue) / this.activity.scale);
        this.activity.mode = 0;
        // No progress is set here; that is left to refreshProgress, which runs after mode is 0.
        this.activity.refreshProgress();
    }
}
