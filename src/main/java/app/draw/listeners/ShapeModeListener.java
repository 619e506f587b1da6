/*
 * Switches the toolbar to the brush-size tool. After resetToolbar it tints the shape icon blue,
 * sets the title, gives the slider a 0–40 range and loads brushSize with a blank label. It then
 * sets toolMode to 0 and shows both the shapes and slider areas.
 */
package app.draw.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class ShapeModeListener implements View.OnClickListener {
    public final DrawActivity activity;
    public ShapeModeListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        DrawActivity a = activity;
        a.resetToolbar();
        a.shape.setColorFilter(ContextCompat.getColor(a.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        a.title.setText(a.getString(R.string.brush_size));
        a.bar.setMax(40);
        a.textProgress.setText("");
        a.bar.setProgress(a.brushSize);
        // toolMode 0 makes BrushSizeCycleListener reset the size to 20.
        a.toolMode = 0;
        a.shapesArea.setVisibility(View.VISIBLE);
        a.barArea.setVisibility(View.VISIBLE);
        a.updateResetIcon(a.brushSize);
    }
}
