package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class RadialBlurDoneRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.shaderParams.setParam(6, activity.radialBlur);
        // Param 7 is 0 here and 1 in InverseRadialDoneRunnable; everything else matches.
        activity.shaderParams.setParam(7, 0);
        activity.updateBlurPreview();
        activity.renderer.switchMode(2);
    }

    public RadialBlurDoneRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
