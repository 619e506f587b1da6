/*
 * Redo handler: when redoStack has an entry, it moves the top one back onto undoStack and calls
 * curveView.undo(), then refreshes the activity's icons.
 */
package app.curves.listeners;

import android.view.View;

import app.curve.CurveView;

import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesRedoListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesRedoListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CurveView curveView = this.activity.curveView;
        if (!curveView.redoStack.empty()) {
            // Example: with undo size 2 and redo size 1, one click gives undo 3 and redo 0.
            curveView.undoStack.push(curveView.redoStack.pop());
            curveView.undo();
        }
        curveView.redoStack.empty();
        // Icons are refreshed even when the redo stack was empty.
        this.activity.updateIcons();
    }
}
