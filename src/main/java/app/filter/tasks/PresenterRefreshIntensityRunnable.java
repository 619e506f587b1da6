/*
 * Writes the presenter's intensity into integer slot 19 of the engine parameters at run time;
 * EraserApplyRunnable uses it in the levels branch.
 */
package app.filter.tasks;

public final class PresenterRefreshIntensityRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(19, filterPresenter.intensity);
    }

    public PresenterRefreshIntensityRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
