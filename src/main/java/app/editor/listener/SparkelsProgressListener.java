/*
 * Turns seek-bar events for the first adjustment into calls to onAdjustmentChanged with index 0.
 * SparkelsIntensityListener is its twin for index 1.
 */
package app.editor.listener;

import com.jakewharton.rxbinding4.widget.SeekBarChangeEvent;
import com.jakewharton.rxbinding4.widget.SeekBarProgressChangeEvent;
import com.jakewharton.rxbinding4.widget.SeekBarStopChangeEvent;
import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsProgressListener implements io.reactivex.rxjava3.functions.Consumer {
    public final SparkelsFragment fragment;

    public SparkelsProgressListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override
    public final void accept(Object obj) {
        SparkelsFragment sparkelsFragment = this.fragment;
        // The cast assumes the subscribed stream only emits SeekBarChangeEvent. Any other object
        // throws ClassCastException here.
        SeekBarChangeEvent progressEvent = (SeekBarChangeEvent) obj;
        if (progressEvent instanceof SeekBarProgressChangeEvent) {
            SeekBarProgressChangeEvent progressChangedEvent = (SeekBarProgressChangeEvent) progressEvent;
            // A progress change is forwarded only when it came from the user. A stop event
            // forwards the seek bar's progress. Any other type is ignored.
            if (progressChangedEvent.getFromUser()) {
                sparkelsFragment.onAdjustmentChanged(0, progressChangedEvent.getProgress());
            }
        } else if (progressEvent instanceof SeekBarStopChangeEvent) {
            // A stop event has no progress field of its own, so the value is read from its
            // SeekBar.
            sparkelsFragment.onAdjustmentChanged(0, ((SeekBarStopChangeEvent) progressEvent).getView().getProgress());
        }
    }
}
