/*
 * On click, selects the top fade option: it calls tintFades, tints the top fade icon blue, sends
 * engine command 7 with value 2, then pushes a slider update.
 */
package app.color.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorTopFadeListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorTopFadeListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorActivity activity = this.activity;
        activity.tintFades();
        // This is set after tintFades, so the top icon keeps the blue filter whatever tintFades
        // does to it.
        activity.topFade.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.engineSetter.setIntCommand(7, 2);
        activity.pushSliderUpdate();
    }
}
