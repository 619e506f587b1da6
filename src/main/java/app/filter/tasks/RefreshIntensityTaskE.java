/*
 * Reapplies the presenter's intensity to command 0 at run time; it is the finish step that follows
 * ResetLevelsRunnable for primaryStep 3.
 */
package app.filter.tasks;

public final class RefreshIntensityTaskE implements Runnable {
    public final FilterPresenter presenter;

    public RefreshIntensityTaskE(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.intensity);
    }
}
