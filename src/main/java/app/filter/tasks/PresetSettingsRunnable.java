/*
 * Fills engine parameter slots 1 to 8 with fixed values, except slot 5, which receives the integer
 * given at construction.
 */
package app.filter.tasks;

public final class PresetSettingsRunnable implements Runnable {
    public final FilterPresenter presenter;
    public final int value;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        int i = this.value;
        // String slots 1 and 3 get empty strings, integer slots 2, 4, 6 and 7 get 0, and slot 8
        // gets 90; for a value of 7, slot 5 ends as 7.
        filterPresenter.engineParams.setStringCommand(1, "");
        filterPresenter.engineParams.setIntCommand(2, 0);
        filterPresenter.engineParams.setStringCommand(3, "");
        filterPresenter.engineParams.setIntCommand(4, 0);
        filterPresenter.engineParams.setIntCommand(5, i);
        filterPresenter.engineParams.setIntCommand(6, 0);
        filterPresenter.engineParams.setIntCommand(7, 0);
        filterPresenter.engineParams.setIntCommand(8, 90);
    }

    public PresetSettingsRunnable(FilterPresenter filterPresenter, int i) {
        this.presenter = filterPresenter;
        this.value = i;
    }
}
