/*
 * Runnable that goes ahead only while the id it was built with still equals CounterLock's current
 * count. On a match it starts a MagicalCheckedTask through LockedTaskRunner with the same activity
 * and id, and that task repeats the check before flushing.
 */
package app.magical;

import com.melbeza.photoEdit.ui.magical.MagicalActivity;

import app.common.util.CounterLock;
import app.common.util.LockedTaskRunner;

public final class MagicalCheckedLaunchTask implements Runnable {

    private final MagicalActivity activity;
    private final int targetId;

    public MagicalCheckedLaunchTask(MagicalActivity activity, int targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        MagicalActivity state = activity;
        int tid = targetId;
        // If the count has changed since this task was built, nothing is started.
        if (tid == CounterLock.getCount()) {
            LockedTaskRunner.start(null, new MagicalCheckedTask(state, tid), null, null);
        }
    }
}
