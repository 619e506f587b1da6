/*
 * Sends radialBlur as command 6 and 0 as command 7 (the inverse variant sends 1), then refreshes
 * the preview and sets renderer mode 2.
 */
package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class RadialBlurDoneRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.shaderParams.setIntCommand(6, activity.radialBlur);
        activity.shaderParams.setIntCommand(7, 0);
        activity.updateBlurPreview();
        activity.renderer.setMode(2);
    }

    public RadialBlurDoneRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
