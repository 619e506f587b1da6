/*
 * Runnable that recentres the photo by passing 500 to centerPhoto, the same value
 * ToolsHideClickListener uses when it hides the tools.
 */
package app.photo.editor;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class HideToolsDelayedRunnable implements Runnable {
    public final PhotoEditActivity activity;

    @Override
    public final void run() {
        this.activity.centerPhoto(500);
    }

    public HideToolsDelayedRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
