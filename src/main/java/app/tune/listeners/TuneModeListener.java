/*
 * Click handler that calls the activity's selectMode with the fixed arguments 0 and true on every
 * click, whatever view was clicked.
 */
package app.tune.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.tune.TuneActivity;

public final class TuneModeListener implements View.OnClickListener {
    public final TuneActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.selectMode(0, true);
    }

    public TuneModeListener(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
