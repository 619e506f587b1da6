/*
 * Writes the presenter's intensity into engineParams command 0 when run, not when built;
 * runKindStep uses it as the finish step for kindStep 9.
 */
package app.filter.tasks;

public final class RefreshIntensityTask implements Runnable {
    public final FilterPresenter presenter;

    public RefreshIntensityTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.intensity);
    }
}
