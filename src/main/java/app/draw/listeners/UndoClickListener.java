/*
 * Undoes one stroke on click by moving the newest entry from drawnPaths onto redoPaths and
 * redrawing. With no strokes nothing moves, and updateUndoRedo runs in both cases.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawActivity;
import com.melbeza.photoEdit.ui.draw.DrawView.BrushDrawingView;

public final class UndoClickListener implements View.OnClickListener {
    public final DrawActivity activity;
    public UndoClickListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        DrawActivity a = activity;
        BrushDrawingView drawingView = a.drawingView;
        if (!drawingView.drawnPaths.empty()) {
            // Pushing onto redoPaths lets RedoClickListener restore strokes in reverse order of
            // undoing.
            drawingView.redoPaths.push(drawingView.drawnPaths.pop());
            drawingView.invalidate();
        }
        drawingView.drawnPaths.empty();
        a.updateUndoRedo();

    }
}
