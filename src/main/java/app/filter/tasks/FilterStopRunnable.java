/*
 * Completes a filter pass only if its StopFlag was not marked stopped by a newer
 * FilterStartRunnable; a stopped pass does nothing at all.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity.BlurCallback;
import app.common.util.SerialRunQueue;
import app.common.util.StopFlag;

import java.util.Objects;

public final class FilterStopRunnable implements Runnable {
    public final BlurCallback callback;
    public final StopFlag stopFlag;
    public final Runnable next;

    @Override
    public final void run() {
        BlurCallback blurCallback = this.callback;
        StopFlag stopFlag2 = this.stopFlag;
        Runnable runnable = this.next;
        Objects.requireNonNull(blurCallback);
        if (!stopFlag2.stopped) {
            // The next runnable runs only when more than one point is pending; with zero or one
            // point the pass still finishes but skips it.
            if (blurCallback.activity.pendingCount > 1) {
                runnable.run();
            }
            // stopFlag is cleared before StartFilterTask is queued, so a later FilterStartRunnable
            // finds no old flag to stop.
            blurCallback.stopFlag = null;
            SerialRunQueue serialRunQueue = blurCallback.activity.actionQueue;
            StartFilterTask emptyRunnable = new StartFilterTask(blurCallback);
            serialRunQueue.queue.add(emptyRunnable);
            serialRunQueue.drain();
        }
    }

    public FilterStopRunnable(BlurCallback blurCallback, StopFlag stopFlag, Runnable runnable) {
        this.callback = blurCallback;
        this.stopFlag = stopFlag;
        this.next = runnable;
    }
}
