/*
 * Turns seek-bar events for the second adjustment into calls to onAdjustmentChanged with index 1.
 * It shares its structure with SparkelsProgressListener. Events of any other type, such as
 * start-tracking, are ignored.
 */
package app.editor.listener;

import com.jakewharton.rxbinding4.widget.SeekBarChangeEvent;
import com.jakewharton.rxbinding4.widget.SeekBarProgressChangeEvent;
import com.jakewharton.rxbinding4.widget.SeekBarStopChangeEvent;
import com.melbeza.videoEditor.fragments.SparkelsFragment;

/**
 * Same as SparkelsProgressListener but for adjustment 1. A progress change counts only when it
 * came from the user. A stop event passes the seek bar's progress.
 */
public final class SparkelsIntensityListener implements io.reactivex.rxjava3.functions.Consumer {
    public final SparkelsFragment fragment;

    public SparkelsIntensityListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override
    public final void accept(Object obj) {
        SparkelsFragment sparkelsFragment = this.fragment;
        // Every object pushed to this consumer must be a SeekBarChangeEvent, or this cast throws
        // ClassCastException.
        SeekBarChangeEvent progressEvent = (SeekBarChangeEvent) obj;
        if (progressEvent instanceof SeekBarProgressChangeEvent) {
            SeekBarProgressChangeEvent progressChangedEvent = (SeekBarProgressChangeEvent) progressEvent;
            // Changes made in code are skipped, so setting the bar programmatically does not call
            // back into the fragment.
            if (progressChangedEvent.getFromUser()) {
                sparkelsFragment.onAdjustmentChanged(1, progressChangedEvent.getProgress());
            }
        } else if (progressEvent instanceof SeekBarStopChangeEvent) {
            // A stop event only holds the SeekBar, so the final value is read from the view.
            sparkelsFragment.onAdjustmentChanged(1, ((SeekBarStopChangeEvent) progressEvent).getView().getProgress());
        }
    }
}
