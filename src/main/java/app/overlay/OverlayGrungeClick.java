/*
 * Grunge tool button: records the tool name for the refresh and resource buttons, tints the grunge
 * icon blue, asks the presenter for the grunge list and updates the title.
 */
package app.overlay;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

public final class OverlayGrungeClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlayGrungeClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        
        activity.toolName = activity.getString(R.string.grunge);
        // Runs before the blue filter is set, so the grunge highlight is applied last.
        activity.tintToolIcons();
        activity.grunge.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        // Cached lists are keyed by the literal "Grunge", so this string must equal it for the
        // cache to be reused.
        activity.presenter.selectCategory(activity.getString(R.string.grunge));
        activity.title.setText(activity.getString(R.string.grunge));
    }
}
