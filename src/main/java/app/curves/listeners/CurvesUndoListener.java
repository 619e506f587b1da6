/*
 * Undo handler: it moves the top of undoStack onto redoStack, calls curveView.undo() and refreshes
 * icons. CurvesRedoListener moves entries back the other way.
 */
package app.curves.listeners;

import android.view.View;

import app.curve.CurveView;

import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesUndoListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesUndoListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CurveView curveView = this.activity.curveView;
        // The bottom entry is the initial state and is never undone.
        if (curveView.undoStack.size() > 1) {
            // Example: with undo size 3 and redo size 0, one click gives undo 2 and redo 1; at
            // undo size 1 nothing moves.
            curveView.redoStack.push(curveView.undoStack.pop());
            curveView.undo();
        }
        curveView.undoStack.size();
        // Icons are refreshed on every click, including when only the initial entry remains.
        this.activity.updateIcons();
    }
}
