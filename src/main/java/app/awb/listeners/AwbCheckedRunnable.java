/*
 * Runnable that flushes the activity's sender only when its stored id still equals CounterLock's
 * current count.
 */
package app.awb.listeners;

import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

import app.common.util.CounterLock;

import java.util.Objects;

public final class AwbCheckedRunnable implements Runnable {
    public AwbCheckedRunnable(AWBActivity activity, int count) {
        this.activity = activity;
        this.targetId = count;
    }
    @Override
    public final void run() {
        AWBActivity activity = this.activity;
        int i = this.targetId;
        Objects.requireNonNull(activity);
        // If it was created with 4 and the count now reads 5, the flush is skipped.
        if (i == CounterLock.getCount()) {
            activity.sender.flush();
        }
    }

    public final AWBActivity activity;
    public final int targetId;
}
