/*
 * First of two checks on a captured CounterLock count. While the count matches, it queues
 * ValidateAndStopRunnable through LockedWriteTask. That runnable checks again before flushing,
 * which catches a change made between queueing and running.
 */
package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

import app.common.util.CounterLock;
import app.common.util.LockedWriteTask;

public final class ValidateRunnable implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        int snapshot = index;
        // Only continue while the counter still matches the captured value.
        if (snapshot == CounterLock.getCount()) {
            LockedWriteTask.asyncTaskWriteWork(null, new ValidateAndStopRunnable(blurActivity, snapshot), null, null);
        }
    }

    public ValidateRunnable(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
