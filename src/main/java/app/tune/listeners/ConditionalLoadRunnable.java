/*
 * Task that starts a refresh through LockedTaskRunner only while the id it captured still equals
 * CounterLock's current count. Once the count has moved on, running it does nothing.
 */
package app.tune.listeners;

import com.melbeza.photoEdit.ui.tune.TuneActivity;

import app.common.util.CounterLock;
import app.common.util.LockedTaskRunner;

public final class ConditionalLoadRunnable implements Runnable {
    public final TuneActivity activity;
    public final int expectedId;

    @Override
    public final void run() {
        TuneActivity activity = this.activity;
        int expectedId = this.expectedId;
        if (expectedId == CounterLock.getCount()) {
            // RefreshTuneRunnable checks the same id again when it runs, because the count can
            // change between scheduling and execution.
            LockedTaskRunner.start(null, new RefreshTuneRunnable(activity, expectedId), null, null);
        }
    }

    public ConditionalLoadRunnable(TuneActivity tuneActivity, int expectedId) {
        this.activity = tuneActivity;
        this.expectedId = expectedId;
    }
}
