/*
 * Puts the presenter's intensity, read when run, into engineParams command 0; runPrimaryStep uses
 * it to finish step 1.
 */
package app.filter.tasks;

public final class RefreshIntensityTaskC implements Runnable {
    public final FilterPresenter presenter;

    public RefreshIntensityTaskC(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.intensity);
    }
}
