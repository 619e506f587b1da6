/*
 * Lights tool button: sets toolName, which later refresh and resource clicks read, tints the
 * lights icon blue, selects the lights category in the presenter and shows its title.
 */
package app.overlay;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

public final class OverlayLightsClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlayLightsClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        
        activity.toolName = activity.getString(R.string.lights);
        // Comes before the blue filter below, so the lights icon keeps the highlight.
        activity.tintToolIcons();
        activity.lights.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        // The presenter's switch matches "Lights" exactly, and any other value is neither found in
        // the cache nor stored in it.
        activity.presenter.selectCategory(activity.getString(R.string.lights));
        activity.title.setText(activity.getString(R.string.lights));
    }
}
