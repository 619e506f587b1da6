/*
 * Selects the combined RGB curve: resetModeIcons runs first, then the rgb icon gets
 * ic_color_active and the curve view gets active mode 1.
 */
package app.curves.listeners;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesRgbListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesRgbListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetModeIcons();
        this.activity.rgb.setImageResource(R.drawable.ic_color_active);
        this.activity.curveView.setActiveMode(1);
    }
}
