/*
 * Writes fixed integers into five of the presenter's engine parameter slots: 40 into slots 1 and
 * 2, 1 into slot 3, and -1 into slots 4 and 5.
 */
package app.filter.tasks;

public final class EraserDefaultsRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(1, 40);
        filterPresenter.engineParams.setIntCommand(2, 40);
        filterPresenter.engineParams.setIntCommand(3, 1);
        filterPresenter.engineParams.setIntCommand(4, -1);
        filterPresenter.engineParams.setIntCommand(5, -1);
    }

    public EraserDefaultsRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
