/*
 * Writes the presenter's current intensity, read at run time, into integer slot 0 of the engine
 * parameters.
 */
package app.filter.tasks;

public final class PresenterRefreshRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.intensity);
    }

    public PresenterRefreshRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
