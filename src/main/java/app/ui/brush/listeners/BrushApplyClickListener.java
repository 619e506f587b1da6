/*
 * Click listener bound to a brush settings fragment; a click only checks that the fragment is
 * non-null.
 */
package app.ui.brush.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawView.BrushSettingsFragment;

import java.util.Objects;

public final class BrushApplyClickListener implements View.OnClickListener {
    public final BrushSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // requireNonNull throws NullPointerException when the fragment is null; otherwise the
        // click changes nothing.
        Objects.requireNonNull(this.fragment);
    }

    public BrushApplyClickListener(BrushSettingsFragment brushSettingsFragment) {
        this.fragment = brushSettingsFragment;
    }
}
