/*
 * Click handler for the main slider: it calls the color screen's applyProgress with zero, true and
 * that screen's bar, leaving all work to applyProgress.
 */
package app.color.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorBarListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorBarListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.applyProgress(0, true, this.activity.bar);
    }
}
