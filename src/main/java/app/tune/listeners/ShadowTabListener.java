/*
 * Click handler for the shadow tab. It clears earlier tab tints, tints this icon blue, sets the
 * title and shows the stored value. It marks tune 3 as selected and previews the current shadow
 * value.
 */
package app.tune.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.tune.TuneActivity;

public final class ShadowTabListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        TuneActivity activity = this.activity;
        activity.clearTuneSelection();
        activity.shadow.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.shadow));
        // The label adds baseValue to the stored value while the bar gets the raw value; with
        // baseValue 10 and a raw 30, the label reads 40.
        activity.tuneProgress.setText(String.valueOf(activity.baseValue + activity.shadowValue));
        activity.bar.setProgress(activity.shadowValue);
        activity.selectedTune = 3;
        activity.updatePreview(activity.shadowValue);
    }

    public ShadowTabListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
