/*
 * Flushes the activity's valueStore, but only if the stored id still equals CounterLock's count
 * when the task runs. MagicalCheckedLaunchTask builds it after the same check, so the count is
 * tested a second time here.
 */
package app.magical;

import com.melbeza.photoEdit.ui.magical.MagicalActivity;

import app.common.util.CounterLock;

final class MagicalCheckedTask implements Runnable {

    private final MagicalActivity activity;
    private final int targetId;

    MagicalCheckedTask(MagicalActivity activity, int targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        MagicalActivity state = activity;
        int tid = targetId;
        if (tid == CounterLock.getCount()) {
            state.valueStore.flush();
        }
    }
}
