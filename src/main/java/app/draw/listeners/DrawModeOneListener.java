/*
 * Selects brush type 1 on click by storing it in the activity's brushType field before calling
 * updateBrushType; DrawModeZeroListener does the same for type 0.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class DrawModeOneListener implements View.OnClickListener {
    public final DrawActivity activity;
    public DrawModeOneListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        activity.brushType = 1;
        activity.updateBrushType();
    }
}
