/*
 * Sets commands 1, 2 and 3 to 50, then adds more by subMode. subMode 0 or 1 sets command 5 to 0.
 * subMode 2 sets command 0 to 0 and command 5 to 50. Any other subMode, including -1 after
 * resetParams, stops after the first three.
 */
package app.filter.tasks;

public final class ResetLevelsRunnable implements Runnable {
    public final FilterPresenter presenter;

    public ResetLevelsRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(1, 50);
        filterPresenter.engineParams.setIntCommand(2, 50);
        filterPresenter.engineParams.setIntCommand(3, 50);
        int subMode = filterPresenter.subMode;
        if (subMode != 0 && subMode != 1) {
            if (subMode != 2) {
                return;
            }
            filterPresenter.engineParams.setIntCommand(0, 0);
            filterPresenter.engineParams.setIntCommand(5, 50);
            return;
        }
        filterPresenter.engineParams.setIntCommand(5, 0);
    }
}
