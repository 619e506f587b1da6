/*
 * Copies the presenter's presetKey into string slot 1 of the engine parameters when run;
 * EraserApplyRunnable uses it only where presetKey is non-null.
 */
package app.filter.tasks;

public final class EraserRefreshRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setStringCommand(1, filterPresenter.presetKey);
    }

    public EraserRefreshRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
