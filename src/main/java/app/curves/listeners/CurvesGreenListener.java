/*
 * Selects the green channel on the curves screen: resetModeIcons runs first, then the green icon
 * gets its active drawable and the curve view gets active mode 3.
 */
package app.curves.listeners;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesGreenListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesGreenListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetModeIcons();
        this.activity.green.setImageResource(R.drawable.ic_green_active);
        this.activity.curveView.setActiveMode(3);
    }
}
