/*
 * Adapts ValueListener to the drawing screen: each int received is treated as a colour and passed
 * to setBrushColor. ColorPickerOpenListener gives it to the colour picker.
 */
package app.draw.listeners;

import com.melbeza.photoEdit.ui.draw.DrawActivity;

import app.listeners.ValueListener;

public final class DrawProgressListener implements ValueListener {
    public final DrawActivity activity;
    public DrawProgressListener(DrawActivity a) {
        this.activity = a;
    }

    @Override
    public final void onValue(int value) {
        activity.setBrushColor(value);
    }
}
