/*
 * Switches the toolbar to the opacity tool. After resetToolbar it tints the opacity icon blue,
 * sets the title, gives the shared slider a 0–100 range and loads opacityValue into the slider and
 * its label. It then sets toolMode to 2, shows the slider area and updates the reset icon.
 */
package app.draw.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class OpacityModeListener implements View.OnClickListener {
    public final DrawActivity activity;
    public OpacityModeListener(DrawActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        DrawActivity d = activity;
        d.resetToolbar();
        d.opacity.setColorFilter(ContextCompat.getColor(d.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        d.title.setText(d.getString(R.string.opacity));
        d.bar.setMax(100);
        d.textProgress.setText(String.valueOf(d.opacityValue));
        d.bar.setProgress(d.opacityValue);
        // toolMode 2 is what BrushSizeCycleListener checks to reset opacity to 100.
        d.toolMode = 2;
        d.barArea.setVisibility(View.VISIBLE);
        d.updateResetIcon(d.opacityValue);
    }
}
