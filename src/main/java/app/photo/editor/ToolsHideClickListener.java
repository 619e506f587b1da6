/*
 * Hides the premium box and the tool list, and recentres the photo with the same 500 argument that
 * HideToolsDelayedRunnable uses.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ToolsHideClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoEditActivity activity = this.activity;
        activity.premiumBox.setVisibility(View.GONE);
        // centerPhoto is called while the tool list is still visible, and the list goes GONE right
        // after.
        activity.centerPhoto(500);
        activity.vToolList.setVisibility(View.GONE);
    }

    public ToolsHideClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
