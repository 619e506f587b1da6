/*
 * Resumes the activity's actionQueue; StartFilterTask hands it to LockedWriteTask after pausing
 * that queue.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class FinishFilterTask implements Runnable {
    public final FilterActivity.BlurCallback callback;

    public FinishFilterTask(FilterActivity.BlurCallback blurCallback) {
        this.callback = blurCallback;
    }

    @Override
    public final void run() {
        this.callback.activity.actionQueue.resume();
    }
}
