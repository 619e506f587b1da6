/*
 * Binds a BrushDrawingView.OnChangeListener to the drawing activity, holding the activity in a
 * final field.
 */
package app.draw.listeners;

import com.melbeza.photoEdit.ui.draw.DrawActivity;
import com.melbeza.photoEdit.ui.draw.DrawView.BrushDrawingView;

public final class DrawViewCallbackListener implements BrushDrawingView.OnChangeListener {
    public final DrawActivity activity;
    public DrawViewCallbackListener(DrawActivity activity) {
        this.activity = activity;
    }
}
