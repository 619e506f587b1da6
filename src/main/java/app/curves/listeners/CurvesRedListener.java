/*
 * Selects the red channel on the curves screen: resetModeIcons runs first, then the red icon gets
 * its active drawable and the curve view gets active mode 2.
 */
package app.curves.listeners;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesRedListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesRedListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetModeIcons();
        this.activity.red.setImageResource(R.drawable.ic_red_active);
        this.activity.curveView.setActiveMode(2);
    }
}
