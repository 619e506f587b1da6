/*
 * On click, selects the bottom fade option: it calls tintFades, tints the bottom fade icon blue,
 * sends engine command 7 with value 4 and then pushes a slider update.
 */
package app.color.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorBottomFadeListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorBottomFadeListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorActivity activity = this.activity;
        // The blue filter is set after tintFades runs, so this icon ends up with the blue filter
        // whatever tintFades does to it.
        activity.tintFades();
        activity.bottomFade.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.engineSetter.setIntCommand(7, 4);
        activity.pushSliderUpdate();
    }
}
