/*
 * Sends linearBlur as int command 5, refreshes the preview and puts the renderer in mode 1. The
 * circle and radial variants use command 6 and mode 2 instead.
 */
package app.blur.action;

import android.util.Log;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class LinearDoneRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        blurActivity.shaderParams.setIntCommand(5, blurActivity.linearBlur);
        blurActivity.updateBlurPreview();
        Log.d("Some Tag ", String.format("from 20-12-003 linear.setOnClick (1 == selected) ---"));
        blurActivity.renderer.setMode(1);
    }

    public LinearDoneRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
