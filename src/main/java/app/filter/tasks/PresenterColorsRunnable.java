package app.filter.tasks;

public final class PresenterColorsRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        // pendingColors must hold at least three ints. Entries 0–2 go to slots 0–2 in order.
        filterPresenter.engineParams.setInt(0, filterPresenter.pendingColors[0]);
        filterPresenter.engineParams.setInt(1, filterPresenter.pendingColors[1]);
        filterPresenter.engineParams.setInt(2, filterPresenter.pendingColors[2]);
    }

    public PresenterColorsRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
