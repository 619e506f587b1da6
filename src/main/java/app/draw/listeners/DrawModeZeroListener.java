/*
 * Selects brush type 0 on click by storing it in the activity's brushType field before calling
 * updateBrushType; DrawModeOneListener does the same for type 1.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class DrawModeZeroListener implements View.OnClickListener {
    public final DrawActivity activity;
    public DrawModeZeroListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        activity.brushType = 0;
        activity.updateBrushType();
    }
}
