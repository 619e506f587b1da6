/*
 * On click, selects the full fade option: it calls tintFades, tints the full fade icon blue, sends
 * engine command 7 with value 0, then pushes a slider update.
 */
package app.color.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorFullFadeListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorFullFadeListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorActivity activity = this.activity;
        activity.tintFades();
        activity.fullFade.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        // Each fade listener sends command 7 with its own value: full 0, left 1, top 2, right 3,
        // bottom 4.
        activity.engineSetter.setIntCommand(7, 0);
        activity.pushSliderUpdate();
    }
}
