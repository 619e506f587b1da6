/*
 * Click handler for the vibrance tab. It clears earlier tab tints, tints this icon blue, sets the
 * title and shows the stored value. It marks tune 4 as selected and previews the current vibrance.
 */
package app.tune.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.tune.TuneActivity;

public final class VibranceTabListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        TuneActivity activity = this.activity;
        activity.clearTuneSelection();
        activity.vibrance.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.vibrance));
        // The label adds baseValue to the stored value while the bar gets the raw value; with
        // baseValue 10 and a raw 30, the label reads 40.
        activity.tuneProgress.setText(String.valueOf(activity.baseValue + activity.vibranceValue));
        activity.bar.setProgress(activity.vibranceValue);
        activity.selectedTune = 4;
        activity.updatePreview(activity.vibranceValue);
    }

    public VibranceTabListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
