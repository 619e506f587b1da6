/*
 * Writes the presenter's intensity into command 0 when it runs; runOrientStep uses it as the
 * finish step for orientStep 10.
 */
package app.filter.tasks;

public final class RefreshIntensityTaskD implements Runnable {
    public final FilterPresenter presenter;

    public RefreshIntensityTaskD(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.intensity);
    }
}
