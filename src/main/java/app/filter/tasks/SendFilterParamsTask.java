/*
 * Sends the activity's strokeY array as engine message 6; ApplyFilterStepTask fills strokeY with
 * its stroke snapshot before queueing this.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class SendFilterParamsTask implements Runnable {
    public final FilterActivity.BlurCallback callback;

    public SendFilterParamsTask(FilterActivity.BlurCallback blurCallback) {
        this.callback = blurCallback;
    }

    @Override
    public final void run() {
        Engine.SendMessage(6, 0, this.callback.activity.strokeY);
    }
}
