/*
 * Holds the ColorActivity it is given in a final field as an ItemCallback, and declares no methods
 * of its own.
 */
package app.color.listeners;

import app.editor.ui.list.callback.ItemCallback;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorActivityCallback implements ItemCallback {
    public final ColorActivity activity;

    public ColorActivityCallback(ColorActivity activity) {
        this.activity = activity;
    }

}
