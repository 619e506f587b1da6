/*
 * Sends circleBlur as int command 6, refreshes the blur preview and switches the renderer to mode
 * 2, the same mode the radial variants use.
 */
package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class CircleDoneRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.shaderParams.setIntCommand(6, activity.circleBlur);
        activity.updateBlurPreview();
        activity.renderer.setMode(2);
    }

    public CircleDoneRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
