/*
 * Click handler for the brightness tab. It clears earlier tab tints, tints this icon blue, sets
 * the title and shows the stored value. It marks tune 0 as selected and previews the current
 * brightness.
 */
package app.tune.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.tune.TuneActivity;

public final class BrightnessTabListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        TuneActivity activity = this.activity;
        activity.clearTuneSelection();
        activity.brightness.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.brightness));
        // The label shows the stored value offset by baseValue while the bar holds the raw value;
        // with baseValue 10 and a raw 30, the label reads 40.
        activity.tuneProgress.setText(String.valueOf(activity.baseValue + activity.brightnessValue));
        activity.bar.setProgress(activity.brightnessValue);
        activity.selectedTune = 0;
        activity.updatePreview(activity.brightnessValue);
    }

    public BrightnessTabListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
