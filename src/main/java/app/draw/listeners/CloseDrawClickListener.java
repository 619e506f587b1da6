/*
 * Cancels drawing on click: logs a cancel event tagged "draw" through MediaUtils, then finishes
 * the activity without posting any strokes.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawActivity;

import app.effects.MediaUtils;

public final class CloseDrawClickListener implements View.OnClickListener {
    public final DrawActivity activity;

    public CloseDrawClickListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        MediaUtils.logImageEditCancel(activity, "draw");
        activity.finish();
    }
}
