/*
 * Click handler for the contrast tab. It clears earlier tab tints, tints this icon blue, sets the
 * title and shows the stored value. It marks tune 1 as selected and previews the current contrast.
 */
package app.tune.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.tune.TuneActivity;

public final class ContrastTabListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        TuneActivity activity = this.activity;
        activity.clearTuneSelection();
        activity.contrast.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.contrast));
        // The label adds baseValue to the stored value while the bar gets the raw value; with
        // baseValue 10 and a raw 30, the label reads 40.
        activity.tuneProgress.setText(String.valueOf(activity.baseValue + activity.contrastValue));
        activity.bar.setProgress(activity.contrastValue);
        activity.selectedTune = 1;
        activity.updatePreview(activity.contrastValue);
    }

    public ContrastTabListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
