/*
 * Click handler for the intensity slider: it calls applyProgress with zero, true and intensityBar.
 * ColorBarListener does the same for the main bar.
 */
package app.color.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorIntensityBarListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorIntensityBarListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.applyProgress(0, true, this.activity.intensityBar);
    }
}
