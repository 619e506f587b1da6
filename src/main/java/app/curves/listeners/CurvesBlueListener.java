/*
 * Selects the blue channel on the curves screen: resetModeIcons runs first, then the blue icon
 * gets its active drawable and the curve view gets active mode 4.
 */
package app.curves.listeners;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesBlueListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesBlueListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetModeIcons();
        this.activity.blue.setImageResource(R.drawable.ic_blue_active);
        this.activity.curveView.setActiveMode(4);
    }
}
