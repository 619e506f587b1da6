/*
 * Opens the colour picker from the clicked view, starting from the current brushColor and bg, and
 * keeps the returned panel in toolPanel. Each picked colour reaches setBrushColor through
 * DrawProgressListener.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawActivity;

import app.common.util.ImageUtils;

public final class ColorPickerOpenListener implements View.OnClickListener {
    public final DrawActivity activity;
    public ColorPickerOpenListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        DrawActivity a = activity;
        a.toolPanel = ImageUtils.showColorPicker(v, a, new DrawProgressListener(a), a.brushColor, a.bg, false, null);
    }
}
