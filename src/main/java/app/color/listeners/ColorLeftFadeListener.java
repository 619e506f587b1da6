/*
 * On click, selects the left fade option: it calls tintFades, tints the left fade icon blue, sends
 * engine command 7 with value 1, then pushes a slider update.
 */
package app.color.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorLeftFadeListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorLeftFadeListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorActivity activity = this.activity;
        activity.tintFades();
        // This runs after tintFades, so the left icon keeps the blue filter whatever tintFades
        // does to it.
        activity.leftFade.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.engineSetter.setIntCommand(7, 1);
        activity.pushSliderUpdate();
    }
}
