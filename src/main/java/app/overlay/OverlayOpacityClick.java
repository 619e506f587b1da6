/*
 * Click handler that reapplies the activity's current opacity value through setOpacity, with the
 * flag set to true.
 */
package app.overlay;

import android.view.View;

import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

public final class OverlayOpacityClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlayOpacityClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        activity.setOpacity(activity.opacity, true);
    }
}
