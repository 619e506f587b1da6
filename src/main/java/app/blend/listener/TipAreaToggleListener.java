/*
 * Toggles the tip area through the activity, hiding it when it is visible and showing it
 * otherwise. Any visibility other than VISIBLE, including INVISIBLE, counts as hidden.
 */
package app.blend.listener;

import android.view.View;

import com.melbeza.photoEdit.ui.blend.BlendActivity;

public final class TipAreaToggleListener implements View.OnClickListener {
    public final BlendActivity activity;

    public TipAreaToggleListener(final BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (this.activity.tipArea.getVisibility() == View.VISIBLE) {
            activity.hideTipArea();
        } else {
            activity.showTipArea();
        }
    }
}
