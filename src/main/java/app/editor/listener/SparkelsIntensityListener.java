package app.editor.listener;

import com.melbeza.videoEditor.fragments.SparkelsFragment;

/**
 * Same as SparkelsProgressListener but for adjustment 1. A c event counts only when its c flag is
 * set. An e event passes a_4's progress.
 */
public final class SparkelsIntensityListener implements p.c.g.e.b {
    public final SparkelsFragment fragment;

    public SparkelsIntensityListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override
    public final void a(Object obj) {
        SparkelsFragment sparkelsFragment = this.fragment;
        d.v.a.b.a progressEvent = (d.v.a.b.a) obj;
        if (progressEvent instanceof d.v.a.b.c) {
            d.v.a.b.c progressChangedEvent = (d.v.a.b.c) progressEvent;
            if (progressChangedEvent.c) {
                sparkelsFragment.onAdjustmentChanged(1, progressChangedEvent.b);
            }
        } else if (progressEvent instanceof d.v.a.b.e) {
            sparkelsFragment.onAdjustmentChanged(1, ((d.v.a.b.e) progressEvent).a_4.getProgress());
        }
    }
}
