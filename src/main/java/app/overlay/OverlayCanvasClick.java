/*
 * Canvas tool button: stores the tool name, which refresh and resource clicks later read, tints
 * the canvas icon blue, loads the canvas category and sets the title.
 */
package app.overlay;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

public final class OverlayCanvasClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlayCanvasClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        
        activity.toolName = activity.getString(R.string.canvas);
        // Called before the blue filter below, so this icon's filter is the last one applied.
        activity.tintToolIcons();
        activity.canvas.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        // The presenter caches by the literal "Canvas", so the cache applies only if this string
        // matches it.
        activity.presenter.selectCategory(activity.getString(R.string.canvas));
        activity.title.setText(activity.getString(R.string.canvas));
    }
}
