/*
 * Copies the presenter's intensity, read at run time, into command 3; it leaves the opacity field
 * and command 4 that setOpacity writes alone.
 */
package app.filter.tasks;

public final class SetOpacityTask implements Runnable {
    public final FilterPresenter presenter;

    public SetOpacityTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(3, filterPresenter.intensity);
    }
}
