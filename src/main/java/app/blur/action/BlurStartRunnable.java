/*
 * Runs four BlurActivity steps in order: stores normalBlur as int command 0 of shaderParams,
 * refreshes the preview, sets the renderer's mode to -1, then opens blurState.
 */
package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class BlurStartRunnable implements Runnable {
    public final BlurActivity activity;

    public BlurStartRunnable(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BlurActivity activity = this.activity;
        activity.shaderParams.setIntCommand(0, activity.normalBlur);
        activity.updateBlurPreview();
        activity.renderer.setMode(-1);
        activity.blurState.open();
    }
}
