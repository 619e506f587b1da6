package app.filter.tasks;

public final class MaskStepTask implements Runnable {
    public final FilterPresenter presenter;

    public MaskStepTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        // Setup of mask step 14: vertical orientation (slot 2) and reversed (slot 1). Step 15
        // (PresenterSelectRunnable) is the same orientation, not reversed.
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(2, 1);
        filterPresenter.engineParams.setIntCommand(1, 1);
    }
}
