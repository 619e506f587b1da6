/*
 * Removes the selected text item from both the canvas layout and the presenter's drawnViews map,
 * then hands the selection to a remaining item. When no items are left, the text controls are
 * cleared through the listener.
 */
package app.text;

import android.view.View;

import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.ui.text.TextActivity;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class DeleteTextClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public DeleteTextClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean removed;
        FontPresenter presenter = this.activity.presenter;
        Iterator<String> it = presenter.drawnViews.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            // Only the first selected entry found is removed; the removed flag ends the loop right
            // after it.
            if (presenter.drawnViews.get(next).isSelected()) {
                ((TextEditorView) presenter.listener).getCanvasLayout().removeView(presenter.drawnViews.get(next).getView());
                presenter.drawnViews.remove(next);
                if (presenter.drawnViews.size() > 0) {
                    // Select the last remaining text after the deletion
                    ConcurrentHashMap<String, DrawnViewProps> concurrentHashMap = presenter.drawnViews;
                    // The chosen entry is the final one in the ConcurrentHashMap's iteration
                    // order, which follows the map's hashing and not the order the items were
                    // added.
                    DrawnViewProps drawnViewProps = (DrawnViewProps) concurrentHashMap.values().toArray()[concurrentHashMap.size() - 1];
                    drawnViewProps.setSelected(true);
                    presenter.selectItem(drawnViewProps.getKey());
                }
                removed = true;
            } else {
                removed = false;
            }
            if (removed) {
                break;
            }
        }
        // Also runs when nothing was selected, so an empty map always ends with the controls
        // cleared.
        if (presenter.drawnViews.size() == 0) {
            ((TextEditorView) presenter.listener).clearTextControls();
        }
    }
}
