/*
 * Forwards each colour reported by a ColorSeekBar straight to DrawActivity.setBrushColor, the same
 * target DrawProgressListener uses for the colour picker.
 */
package app.draw.listeners;

import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;
import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class ColorSelectListener implements ColorSeekBar.OnColorChangeListener {
    public final DrawActivity activity;

    public ColorSelectListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int i) {
        activity.setBrushColor(i);
    }
}
