package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

/**
 * Blur Refresh Runnable
 */

public final class BlurRefreshRunnable implements Runnable {
    public final BlurActivity activity;

    public BlurRefreshRunnable(BlurActivity activity) {
        this.activity = activity;
    }

    /**
     * Only opens blurState. Shader values and mode are left untouched.
     */
    @Override
    public final void run() {
        activity.blurState.open();
    }
}
