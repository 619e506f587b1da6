/*
 * Writes fixed defaults into engineParams: commands 1 and 2 become 25, commands 3 and 5 become -1,
 * and command 4 becomes 1. runPrimaryStep uses it as setup for step 2.
 */
package app.filter.tasks;

public final class SetDefaultSlidersTask implements Runnable {
    public final FilterPresenter presenter;

    public SetDefaultSlidersTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(1, 25);
        filterPresenter.engineParams.setIntCommand(2, 25);
        filterPresenter.engineParams.setIntCommand(3, -1);
        filterPresenter.engineParams.setIntCommand(4, 1);
        filterPresenter.engineParams.setIntCommand(5, -1);
    }
}
