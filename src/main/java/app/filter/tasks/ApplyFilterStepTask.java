/*
 * Sends the activity's collected stroke points to the engine and trims the buffer for the next
 * batch. Both stroke arrays hold a count in slot 0, followed by x,y pairs at indices 2k+1 and
 * 2k+2. The task pauses actionQueue and copies the header and pending pairs of strokeX into
 * strokeY, which SendFilterParamsTask sends. It then keeps only the last point as the start of the
 * next batch.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

import java.util.Objects;

import app.common.util.LockedWriteTask;
import app.common.util.StopFlag;

public final class ApplyFilterStepTask implements Runnable {
    public final FilterActivity.BlurCallback callback;
    public final StopFlag stopFlag;

    public ApplyFilterStepTask(FilterActivity.BlurCallback blurCallback, StopFlag stopFlag) {
        this.callback = blurCallback;
        this.stopFlag = stopFlag;
    }

    @Override
    public final void run() {
        FilterActivity.BlurCallback blurCallback = this.callback;
        StopFlag stopFlag = this.stopFlag;
        Objects.requireNonNull(blurCallback);
        // A stopped flag skips everything and leaves the queue and both buffers untouched.
        if (stopFlag.stopped) {
            return;
        }
        FilterActivity filterActivity = blurCallback.activity;
        filterActivity.actionQueue.paused = true;
        int count = filterActivity.pendingCount;
        // With no pending points there is nothing to send, so the queue is resumed at once.
        if (count == 0) {
            filterActivity.actionQueue.resume();
        } else {
            filterActivity.strokeY[0] = count;
            // Copies 2*count+1 ints, the header plus count pairs; for example, count 3 copies
            // indices 0 through 6.
            for (int i = 0; i < count * 2 + 1; ++i) {
                FilterActivity currentActivity = blurCallback.activity;
                currentActivity.strokeY[i] = currentActivity.strokeX[i];
            }
            count = blurCallback.activity.pendingCount;
            LockedWriteTask.asyncTaskWriteWork(null, new SendFilterParamsTask(blurCallback), new FilterProgressRunnable(blurCallback), NoOpRunnable.INSTANCE);
            filterActivity = blurCallback.activity;
            int[] strokes = filterActivity.strokeX;
            // lastCount is the count before trimming; with 3 points the last pair sits at indices
            // 5 and 6, which move to 1 and 2.
            int lastCount = filterActivity.pendingCount;
            // keep only the last stroke point as the new start
            strokes[1] = strokes[(lastCount - 1) * 2 + 1];
            strokes[2] = strokes[(lastCount - 1) * 2 + 2];
            filterActivity.pendingCount = 1;
            strokes[0] = 1;
        }
    }
}
