/*
 * Switches the toolbar to the feather tool. After resetToolbar it tints the feather icon blue,
 * sets the title, limits the shared slider to 0–30 and loads featherValue into the slider and its
 * label. It then sets toolMode to 1, shows the slider area and updates the reset icon from the
 * current value.
 */
package app.draw.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class FeatherModeListener implements View.OnClickListener {
    public final DrawActivity activity;
    public FeatherModeListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        DrawActivity a = activity;
        a.resetToolbar();
        a.feather.setColorFilter(ContextCompat.getColor(a.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        a.title.setText(a.getString(R.string.feather));
        a.bar.setMax(30);
        a.textProgress.setText(String.valueOf(a.featherValue));
        a.bar.setProgress(a.featherValue);
        // toolMode 1 is what BrushSizeCycleListener checks to reset feather to 0.
        a.toolMode = 1;
        a.barArea.setVisibility(View.VISIBLE);
        a.updateResetIcon(a.featherValue);
    }
}
