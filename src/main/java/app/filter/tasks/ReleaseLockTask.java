/*
 * Opens the presenter's renderQueue door when run and does nothing else.
 */
package app.filter.tasks;

public final class ReleaseLockTask implements Runnable {
    public final FilterPresenter presenter;

    public ReleaseLockTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        this.presenter.renderQueue.open();
    }
}
