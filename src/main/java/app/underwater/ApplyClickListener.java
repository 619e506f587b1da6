/*
 * Click handler that asks the underwater screen to update its intensity, passing true and 75, on
 * every tap.
 */
package app.underwater;

import android.view.View;

import com.melbeza.photoEdit.ui.underwater.UnderWaterActivity;

public final class ApplyClickListener implements View.OnClickListener {
    public final UnderWaterActivity activity;

    public ApplyClickListener(UnderWaterActivity underWaterActivity) {
        this.activity = underWaterActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.updateIntensity(true, 75);
    }
}
