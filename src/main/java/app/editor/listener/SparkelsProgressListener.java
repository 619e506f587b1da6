package app.editor.listener;

import com.melbeza.videoEditor.fragments.SparkelsFragment;

/**
 * Forwards slider progress to the fragment as adjustment 0.
 */
public final class SparkelsProgressListener implements p.c.g.e.b {
    public final SparkelsFragment fragment;

    public SparkelsProgressListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override
    public final void a(Object obj) {
        SparkelsFragment sparkelsFragment = this.fragment;
        d.v.a.b.a progressEvent = (d.v.a.b.a) obj;
        if (progressEvent instanceof d.v.a.b.c) {
            d.v.a.b.c progressChangedEvent = (d.v.a.b.c) progressEvent;
            // A c event is forwarded only when its c flag is set. An e event forwards a_4's
            // progress. Any other type is ignored.
            if (progressChangedEvent.c) {
                sparkelsFragment.onAdjustmentChanged(0, progressChangedEvent.b);
            }
        } else if (progressEvent instanceof d.v.a.b.e) {
            sparkelsFragment.onAdjustmentChanged(0, ((d.v.a.b.e) progressEvent).a_4.getProgress());
        }
    }
}
