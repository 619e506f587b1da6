/*
 * Click handler for the saturation tab. It clears earlier tab tints, tints this icon blue, sets
 * the title and shows the stored value. It marks tune 2 as selected and previews the current
 * saturation.
 */
package app.tune.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.tune.TuneActivity;

public final class SaturationTabListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        TuneActivity activity = this.activity;
        activity.clearTuneSelection();
        activity.saturation.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.saturation));
        // The label adds baseValue to the stored value while the bar gets the raw value; with
        // baseValue 10 and a raw 30, the label reads 40.
        activity.tuneProgress.setText(String.valueOf(activity.baseValue + activity.saturationValue));
        activity.bar.setProgress(activity.saturationValue);
        activity.selectedTune = 2;
        activity.updatePreview(activity.saturationValue);
    }

    public SaturationTabListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
