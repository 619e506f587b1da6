package app.filter.tasks;

import app.common.util.LockedWriteTask;

/**
 * Runs once the engine has switched to the filter's tool (after GlSequence, or at once when the
 * tool is already loaded): the tool's setup goes to the engine under the GL write lock, then
 * FilterApplyRunnable makes finish the slider's action and applies. A setup cancelled by a newer
 * step only reopens the render queue.
 */
public final class FilterReadyTask implements Runnable {
    public final FilterPresenter presenter;
    public final int index;
    public final Runnable setup;
    public final Runnable finish;

    public FilterReadyTask(FilterPresenter presenter, int index, Runnable setup, Runnable finish) {
        this.presenter = presenter;
        this.index = index;
        this.setup = setup;
        this.finish = finish;
    }

    @Override
    public final void run() {
        FilterPresenter presenter = this.presenter;
        // The tool stays loaded, so the next step for the same index skips the GL sequence.
        presenter.lastRequestId = index;
        LockedWriteTask.asyncTaskWriteWork(null, setup, new FilterApplyRunnable(presenter, finish), new ReleaseLockTask(presenter));
    }
}
