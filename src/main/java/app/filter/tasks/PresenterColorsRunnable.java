/*
 * Copies the first three values of pendingParams into integer slots 0, 1 and 2 of the engine
 * parameters, so the array must be non-null and hold at least three entries; EraserApplyRunnable
 * reaches it only after a null check.
 */
package app.filter.tasks;

public final class PresenterColorsRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.pendingParams[0]);
        filterPresenter.engineParams.setIntCommand(1, filterPresenter.pendingParams[1]);
        filterPresenter.engineParams.setIntCommand(2, filterPresenter.pendingParams[2]);
    }

    public PresenterColorsRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
