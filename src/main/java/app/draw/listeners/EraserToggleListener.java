/*
 * Toggles eraser mode on click. While it is on, the eraser icon is tinted blue and the drawing
 * view uses eraser settings; while it is off, the icon is grayish and the user's stored feather
 * and opacity are restored. Only after that is setEraserMode given the new state.
 */
package app.draw.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.draw.DrawActivity;

public final class EraserToggleListener implements View.OnClickListener {
    public final DrawActivity activity;
    public EraserToggleListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        DrawActivity a = activity;
        a.eraserMode = a.eraserMode ^ true;

        if (a.eraserMode) {
            a.eraser.setColorFilter(ContextCompat.getColor(a.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
            // Erasing uses feather 0 and full opacity 255, while featherValue and opacityValue
            // stay stored for switching back.
            a.drawingView.setFeather(0);
            a.drawingView.setOpacity(255);
        } else {
            a.eraser.setColorFilter(ContextCompat.getColor(a.getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
            a.drawingView.setFeather(activity.featherValue);
            // opacityValue is on the opacity slider's 0–100 scale; 2.55 maps it to 0–255, so 100
            // gives 255 and 50 gives 127 after the int cast truncates.
            a.drawingView.setOpacity((int) (2.55f * activity.opacityValue));
        }
        a.drawingView.setEraserMode(a.eraserMode);

    }
}
