/*
 * Click handler that calls the activity's applyProgress with 85 and true, the same call
 * MagicalShowCompareTask makes after its flush.
 */
package app.magical;

import android.view.View;

import com.melbeza.photoEdit.ui.magical.MagicalActivity;

public final class MagicalToggleClick implements View.OnClickListener {

    private final MagicalActivity activity;

    public MagicalToggleClick(MagicalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyProgress(85, true);
    }
}
