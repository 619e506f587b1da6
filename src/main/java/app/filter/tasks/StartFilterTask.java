/*
 * Starts a new stroke batch. It pauses the activity's actionQueue and zeroes both pendingCount and
 * the header slot strokeX[0]. It then hands LockedWriteTask the shared SendFilterDoneTask and a
 * FinishFilterTask that resumes the queue.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

import app.common.util.LockedWriteTask;

public final class StartFilterTask implements Runnable {
    public final FilterActivity.BlurCallback callback;

    public StartFilterTask(FilterActivity.BlurCallback blurCallback) {
        this.callback = blurCallback;
    }

    @Override
    public final void run() {
        FilterActivity.BlurCallback blurCallback = this.callback;
        FilterActivity filterActivity = blurCallback.activity;
        filterActivity.actionQueue.paused = true;
        filterActivity.pendingCount = 0;
        filterActivity.strokeX[0] = 0;
        LockedWriteTask.asyncTaskWriteWork(null, SendFilterDoneTask.INSTANCE, new FinishFilterTask(blurCallback), EmptyRunnable.INSTANCE);
    }
}
