/*
 * Sets engineParams command 1 to 0; runLevelStep uses it as setup when levelStep is 11.
 */
package app.filter.tasks;

public final class SetModeZeroTask implements Runnable {
    public final FilterPresenter presenter;

    public SetModeZeroTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        this.presenter.engineParams.setIntCommand(1, 0);
    }
}
