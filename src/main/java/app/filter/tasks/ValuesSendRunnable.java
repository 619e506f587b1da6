package app.filter.tasks;

public final class ValuesSendRunnable implements Runnable {
    public final FilterPresenter presenter;

    public ValuesSendRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        // The gradient's mask file (SS_TOOLS_GradientPreset_MaskFileName) as a string in slot 1.
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setStringCommand(1, filterPresenter.lutFile);
    }
}
