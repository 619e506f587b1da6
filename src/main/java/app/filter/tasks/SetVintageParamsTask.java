/*
 * Loads a fixed preset into engineParams. Command 1 gets an empty string and command 3 the texture
 * name vintage_noise_01.png. Command 4 gets 70, commands 6 and 7 get 30 and -30, and commands 2
 * and 8 get 0. Only command 5 comes from the constructor value, and runOrientStep passes -40 for
 * step 11.
 */
package app.filter.tasks;

public final class SetVintageParamsTask implements Runnable {
    public final FilterPresenter presenter;
    public final int value;

    public SetVintageParamsTask(FilterPresenter filterPresenter, int value) {
        this.presenter = filterPresenter;
        this.value = value;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        int value = this.value;
        filterPresenter.engineParams.setStringCommand(1, "");
        filterPresenter.engineParams.setIntCommand(2, 0);
        filterPresenter.engineParams.setStringCommand(3, "vintage_noise_01.png");
        filterPresenter.engineParams.setIntCommand(4, 70);
        filterPresenter.engineParams.setIntCommand(5, value);
        filterPresenter.engineParams.setIntCommand(6, 30);
        filterPresenter.engineParams.setIntCommand(7, -30);
        filterPresenter.engineParams.setIntCommand(8, 0);
    }
}
