/*
 * Starts a new filter pass on the activity's action queue. Any earlier pass's StopFlag is marked
 * stopped before a fresh flag replaces it, so work tied to the old flag, such as
 * FilterStopRunnable, treats itself as superseded. The new ApplyFilterStepTask shares the fresh
 * flag; it is added to the queue and the queue is drained.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity.BlurCallback;
import app.common.util.SerialRunQueue;
import app.common.util.StopFlag;

public final class FilterStartRunnable implements Runnable {
    public final BlurCallback activityHolder;

    @Override
    public final void run() {
        BlurCallback blurCallback = this.activityHolder;
        StopFlag stopFlag = blurCallback.stopFlag;
        if (stopFlag != null) {
            stopFlag.stopped = true;
        }
        StopFlag stopFlag2 = new StopFlag();
        blurCallback.stopFlag = stopFlag2;
        SerialRunQueue serialRunQueue = blurCallback.activity.actionQueue;
        ApplyFilterStepTask filterProgressRunnable = new ApplyFilterStepTask(blurCallback, stopFlag2);
        serialRunQueue.queue.add(filterProgressRunnable);
        serialRunQueue.drain();
    }

    public FilterStartRunnable(BlurCallback blurCallback) {
        this.activityHolder = blurCallback;
    }
}
