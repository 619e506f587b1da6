package app.filter.tasks;

public final class SetFilterParamOneRunnable implements Runnable {
    public final FilterPresenter presenter;

    public SetFilterParamOneRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        // Setup of level step 13: the mirror reversed (SS_TOOLS_Mirror_Reverse). Step 11 sets 0.
        this.presenter.engineParams.setIntCommand(1, 1);
    }
}
