/*
 * Cancel handler for the color screen: it logs an image-edit cancel under the tag "color" through
 * MediaUtils, then finishes the ColorActivity.
 */
package app.color.listeners;

import android.view.View;

import app.effects.MediaUtils;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorCancelListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorCancelListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MediaUtils.logImageEditCancel(this.activity, "color");
        this.activity.finish();
    }
}
