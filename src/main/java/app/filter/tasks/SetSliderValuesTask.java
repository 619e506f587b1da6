/*
 * Pushes 14 saved levels into engineParams, one command each. levels needs at least 14 entries.
 * When it is null, as after resetParams, the first read throws a NullPointerException. A shorter
 * array throws ArrayIndexOutOfBoundsException after the earlier commands are already written.
 */
package app.filter.tasks;

public final class SetSliderValuesTask implements Runnable {
    public final FilterPresenter presenter;

    public SetSliderValuesTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        // The mapping does not follow array order: levels[0] goes to command 2, levels[1] to 18
        // and levels[5] to 0.
        filterPresenter.engineParams.setIntCommand(2, filterPresenter.levels[0]);
        filterPresenter.engineParams.setIntCommand(18, filterPresenter.levels[1]);
        filterPresenter.engineParams.setIntCommand(3, filterPresenter.levels[2]);
        filterPresenter.engineParams.setIntCommand(1, filterPresenter.levels[3]);
        filterPresenter.engineParams.setIntCommand(4, filterPresenter.levels[4]);
        filterPresenter.engineParams.setIntCommand(0, filterPresenter.levels[5]);
        filterPresenter.engineParams.setIntCommand(13, filterPresenter.levels[6]);
        filterPresenter.engineParams.setIntCommand(6, filterPresenter.levels[7]);
        filterPresenter.engineParams.setIntCommand(7, filterPresenter.levels[8]);
        filterPresenter.engineParams.setIntCommand(8, filterPresenter.levels[9]);
        filterPresenter.engineParams.setIntCommand(14, filterPresenter.levels[10]);
        filterPresenter.engineParams.setIntCommand(15, filterPresenter.levels[11]);
        filterPresenter.engineParams.setIntCommand(16, filterPresenter.levels[12]);
        filterPresenter.engineParams.setIntCommand(17, filterPresenter.levels[13]);
    }
}
