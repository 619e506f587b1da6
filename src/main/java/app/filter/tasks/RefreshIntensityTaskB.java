/*
 * Copies the presenter's intensity into command 0 at run time; it is the finish step for kindStep
 * 10 and levelStep 13.
 */
package app.filter.tasks;

public final class RefreshIntensityTaskB implements Runnable {
    public final FilterPresenter presenter;

    public RefreshIntensityTaskB(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.intensity);
    }
}
