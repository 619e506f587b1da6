/*
 * First stage of a count-guarded flush. If its id still equals CounterLock's count, it hands an
 * AwbCheckedRunnable with the same id to LockedTaskRunner.start.
 */
package app.awb.listeners;

import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

import app.common.util.CounterLock;
import app.common.util.LockedTaskRunner;

import java.util.Objects;

public final class AwbPostRunnable implements Runnable {
    public final AWBActivity activity;
    public final int targetId;
    public AwbPostRunnable(AWBActivity autoWhiteBalanceActivity, int i) {
        this.activity = autoWhiteBalanceActivity;
        this.targetId = i;
    }
    @Override
    public final void run() {
        AWBActivity activity = this.activity;
        int i = this.targetId;
        Objects.requireNonNull(activity);
        if (i == CounterLock.getCount()) {
            // The nested runnable checks the count again when it runs, so a change between the two
            // stages still cancels the flush.
            LockedTaskRunner.start(null, new AwbCheckedRunnable(activity, i), null, null);
        }
    }
}
