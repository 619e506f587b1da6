package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class InverseRadialDoneRunnable implements Runnable {
    public final BlurActivity activity;

    @Override
    public void run() {
        activity.shaderParams.setParam(6, activity.inverseRadialBlur);
        // Param 7 is 1 here and 0 in RadialBlurDoneRunnable; everything else matches.
        activity.shaderParams.setParam(7, 1);
        activity.updateBlurPreview();
        activity.renderer.switchMode(2);
    }

    public InverseRadialDoneRunnable(BlurActivity activity) {
        this.activity = activity;
    }
}
