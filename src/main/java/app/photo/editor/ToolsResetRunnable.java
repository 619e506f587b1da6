/*
 * Runnable that recentres the photo with a 0 argument, where the click and toggle paths pass 500.
 */
package app.photo.editor;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ToolsResetRunnable implements Runnable {
    public final PhotoEditActivity activity;

    @Override
    public final void run() {
        this.activity.centerPhoto(0);
    }

    public ToolsResetRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
