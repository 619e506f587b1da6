/*
 * Forwards a tap on a clip tool row to the owning ClipToolsAdapter's listener, passing the tapped
 * item's id rather than its position.
 */
package app.editor.adapters;

import android.view.View;

public final class ClipToolClickListener implements View.OnClickListener {
    public final ClipToolsAdapter.ClipToolHolder holder;

    public ClipToolClickListener(ClipToolsAdapter.ClipToolHolder clipToolHolder) {
        this.holder = clipToolHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipToolsAdapter.ClipToolHolder clipToolHolder = this.holder;

        ClipToolsAdapter outerClass = clipToolHolder.adapter;

        int position = clipToolHolder.getAdapterPosition();
        // Nothing is forwarded while the listener is unset or while the position is -1, which
        // happens when the holder is not bound to a current position.
        if (outerClass.listener != null && position >= 0) {
            outerClass.listener.onItemClick(view, outerClass.items.get(position).id);
        }

    }
}
