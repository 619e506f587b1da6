/*
 * Sets the active slider tool to a fixed value on click. toolMode 0 (brush size, set by
 * ShapeModeListener) gets 20 and has isSeeking cleared, mode 1 (feather) gets 0 and mode 2
 * (opacity) gets 100, each applied through applyToolValue.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class BrushSizeCycleListener implements View.OnClickListener {
    public final DrawActivity activity;
    public BrushSizeCycleListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        DrawActivity a = activity;
        int m = a.toolMode;
        // Any toolMode other than 0, 1 or 2 leaves both the bar and the stored value unchanged.
        if (m != 0) {
            if (m == 1) {
                a.bar.setProgress(0);
                a.applyToolValue(0, true);
            } else if (m == 2) {
                a.bar.setProgress(100);
                a.applyToolValue(100, true);
            }
        } else {
            a.isSeeking = false;
            a.bar.setProgress(20);
            a.applyToolValue(20, true);
        }
    }
}
