package app.filter.tasks;

public final class OrientStepTask implements Runnable {
    public final FilterPresenter presenter;

    public OrientStepTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        // Vintage preset of orient step 10, laid out as PresetSettingsRunnable: no LUT and no
        // noise, the outer vignette at -40 like the other steps, a little darker, desaturated
        // and sepia 60.
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setStringCommand(1, "");
        filterPresenter.engineParams.setIntCommand(2, 0);
        filterPresenter.engineParams.setStringCommand(3, "");
        filterPresenter.engineParams.setIntCommand(4, 0);
        filterPresenter.engineParams.setIntCommand(5, -40);
        filterPresenter.engineParams.setIntCommand(6, -10);
        filterPresenter.engineParams.setIntCommand(7, -30);
        filterPresenter.engineParams.setIntCommand(8, 60);
    }
}
