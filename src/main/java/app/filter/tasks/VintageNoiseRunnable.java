package app.filter.tasks;

public final class VintageNoiseRunnable implements Runnable {
    public final FilterPresenter presenter;
    public final int value;

    public VintageNoiseRunnable(FilterPresenter filterPresenter, int value) {
        this.presenter = filterPresenter;
        this.value = value;
    }

    @Override
    public final void run() {
        // Vintage preset of orient step 9, laid out as SetVintageParamsTask: no LUT, the noise
        // texture at 40, the caller's value as the outer vignette (slot 5), then brightness,
        // saturation and sepia.
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setStringCommand(1, "");
        filterPresenter.engineParams.setIntCommand(2, 0);
        filterPresenter.engineParams.setStringCommand(3, "vintage_noise_01.png");
        filterPresenter.engineParams.setIntCommand(4, 40);
        filterPresenter.engineParams.setIntCommand(5, this.value);
        filterPresenter.engineParams.setIntCommand(6, 10);
        filterPresenter.engineParams.setIntCommand(7, -50);
        filterPresenter.engineParams.setIntCommand(8, 20);
    }
}
