/*
 * Click handler that logs the underwater edit as cancelled through MediaUtils and then finishes
 * the activity, so every tap closes the screen.
 */
package app.underwater;

import android.view.View;

import com.melbeza.photoEdit.ui.underwater.UnderWaterActivity;

import app.effects.MediaUtils;

public final class CloseClickListener implements View.OnClickListener {
    public final UnderWaterActivity activity;

    public CloseClickListener(UnderWaterActivity underWaterActivity) {
        this.activity = underWaterActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UnderWaterActivity underWaterActivity = this.activity;
        MediaUtils.logImageEditCancel(underWaterActivity, "under_water");
        underWaterActivity.finish();
    }
}
