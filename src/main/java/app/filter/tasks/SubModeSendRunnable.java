package app.filter.tasks;

public final class SubModeSendRunnable implements Runnable {
    public final FilterPresenter presenter;

    public SubModeSendRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        // Fisheye entries are sub-modes 5 to 7; they become variations 0 to 2
        // (SS_TOOLS_Fisheye_Variation). Their slider values are written by applyIntensity.
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(4, filterPresenter.subMode - 5);
    }
}
