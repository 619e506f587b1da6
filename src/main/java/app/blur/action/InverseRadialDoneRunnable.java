/*
 * Sends inverseRadialBlur as command 6 and 1 as command 7 (the radial variant sends 0), then
 * refreshes the preview and sets renderer mode 2.
 */
package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class InverseRadialDoneRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.shaderParams.setIntCommand(6, activity.inverseRadialBlur);
        activity.shaderParams.setIntCommand(7, 1);
        activity.updateBlurPreview();
        activity.renderer.setMode(2);
    }

    public InverseRadialDoneRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
