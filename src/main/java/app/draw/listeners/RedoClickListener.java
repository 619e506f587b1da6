/*
 * Redoes one stroke on click by moving the newest entry from redoPaths back onto drawnPaths and
 * redrawing. With an empty redo stack nothing moves, and updateUndoRedo runs in both cases.
 */
package app.draw.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.draw.DrawActivity;
import com.melbeza.photoEdit.ui.draw.DrawView.BrushDrawingView;

public final class RedoClickListener implements View.OnClickListener {
    public final DrawActivity activity;
    public RedoClickListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DrawActivity d = activity;
        BrushDrawingView drawingView = d.drawingView;
        if (!drawingView.redoPaths.empty()) {
            // LIFO order brings back the most recently undone stroke first, mirroring
            // UndoClickListener's push onto redoPaths.
            drawingView.drawnPaths.push(drawingView.redoPaths.pop());
            drawingView.invalidate();
        }
        drawingView.redoPaths.empty();
        d.updateUndoRedo();
    }

}
