/*
 * Positions the photo according to whether the tool list is shown. When the list is GONE,
 * recentring is posted as a further runnable; otherwise the photo is aligned with the tools right
 * away.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ToolListToggleRunnable implements Runnable {
    public final PhotoEditActivity activity;

    @Override
    public final void run() {
        PhotoEditActivity activity = this.activity;
        // Only GONE counts as hidden, so an INVISIBLE list still takes the align branch.
        boolean toolListHidden = activity.vToolList.getVisibility() == View.GONE;
        if (toolListHidden) {
            activity.photoView.post(new HideToolsDelayedRunnable(activity));
        } else {
            activity.alignPhotoWithTools();
        }
    }

    public ToolListToggleRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
