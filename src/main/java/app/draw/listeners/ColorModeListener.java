/*
 * Switches the toolbar to the colour tool. After resetToolbar it marks the colour icon active,
 * sets the brush-colour title, blanks the progress text and shows both colour areas; toolMode and
 * the slider are left untouched.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class ColorModeListener implements View.OnClickListener {
    public final DrawActivity activity;
    public ColorModeListener(DrawActivity a) {
        this.activity = a;
    }


    @Override
    public final void onClick(View v) {
        DrawActivity a = activity;
        a.resetToolbar();
        a.color.setImageResource(R.drawable.ic_color_active);
        a.title.setText(a.getString(R.string.brush_color));
        a.textProgress.setText("");
        a.colorArea.setVisibility(View.VISIBLE);
        a.selectedColorArea.setVisibility(View.VISIBLE);
    }
}
