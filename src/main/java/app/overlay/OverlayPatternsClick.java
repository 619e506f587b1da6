/*
 * Patterns tool button: sets toolName and the presenter category from the pattern string, tints
 * the patterns icon blue, and sets the title from the separate patterns string.
 */
package app.overlay;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

public final class OverlayPatternsClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlayPatternsClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        
        activity.toolName = activity.getString(R.string.pattern);
        // Called ahead of the blue filter, so this icon's filter is the last one set.
        activity.tintToolIcons();
        activity.patterns.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        // The cache matches "Pattern", and the title below uses a different resource.
        activity.presenter.selectCategory(activity.getString(R.string.pattern));
        activity.title.setText(activity.getString(R.string.patterns));
    }
}
