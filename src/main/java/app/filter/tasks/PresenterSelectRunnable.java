/*
 * Sets two engine parameter slots to fixed values, first slot 2 to 1 and then slot 1 to 0; it
 * reads nothing else from the presenter.
 */
package app.filter.tasks;

public final class PresenterSelectRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(2, 1);
        filterPresenter.engineParams.setIntCommand(1, 0);
    }

    public PresenterSelectRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
