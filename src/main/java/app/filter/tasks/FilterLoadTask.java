/*
 * Starts applying the filter at index. It closes the render queue and sends engine message 55, 0,
 * 0. For a new index it runs a GlSequence; when the index equals lastRequestId it skips the
 * sequence and posts the FilterReadyTask step.
 */
package app.filter.tasks;

import android.os.Handler;

import app.common.util.GlSequence;
import com.melbeza.photoEdit.engine.Engine;

public final class FilterLoadTask implements Runnable {
    public final FilterPresenter controller;
    public final int index;
    public final Runnable onDone;
    public final Runnable onFail;

    public FilterLoadTask(FilterPresenter controller, int index, Runnable onDone, Runnable onFail) {
        this.controller = controller;
        this.index = index;
        this.onDone = onDone;
        this.onFail = onFail;
    }

    @Override
    public final void run() {
        FilterPresenter presenter = this.controller;
        int index = this.index;
        Runnable onDone = this.onDone;
        Runnable onFail = this.onFail;
        presenter.renderQueue.close();

        Engine.SendMessage(55, 0, 0);
        // The intensity control is disabled only when the slider is hidden; a visible slider keeps
        // its current state.
        if (!((FilterView) presenter.listener).isSliderVisible()) {
            presenter.activity.enableIntensity(false);
        }

        FilterReadyTask afterSequence = new FilterReadyTask(presenter, index, onDone, onFail);

        // For a new index, lastRequestId is set to -1 before the sequence starts, and
        // ReleaseLockTask is passed as a second callback.
        if (presenter.lastRequestId != index) {
            presenter.lastRequestId = -1;
            GlSequence.startSequence(index, null, presenter.activity.photo, afterSequence,
                    new ReleaseLockTask(presenter));
        } else {
            presenter.renderQueue.close();
            // A no-argument Handler uses the current thread's Looper, so FilterReadyTask runs on
            // this thread about 20 ms later.
            new Handler().postDelayed(afterSequence, 20L);
        }
    }
}
