/*
 * Task that flushes the activity's presenter only if the id it captured still equals CounterLock's
 * current count. A task created with an older id is skipped, so only the task holding the current
 * count flushes.
 */
package app.tune.listeners;

import com.melbeza.photoEdit.ui.tune.TuneActivity;

import app.common.util.CounterLock;

public final class RefreshTuneRunnable implements Runnable {
    public final TuneActivity activity;
    public final int expectedId;

    @Override
    public final void run() {
        TuneActivity activity = this.activity;
        int expectedId = this.expectedId;
        if (expectedId == CounterLock.getCount()) {
            activity.presenter.flush();
        }
    }

    public RefreshTuneRunnable(TuneActivity tuneActivity, int expectedId) {
        this.activity = tuneActivity;
        this.expectedId = expectedId;
    }
}
