package app.filter.tasks;

public final class EraserDefaultsRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        // Fills slots 1–5 with the fixed values 40, 40, 1, -1, -1. No presenter state is read.
        filterPresenter.engineParams.setInt(1, 40);
        filterPresenter.engineParams.setInt(2, 40);
        filterPresenter.engineParams.setInt(3, 1);
        filterPresenter.engineParams.setInt(4, -1);
        filterPresenter.engineParams.setInt(5, -1);
    }

    public EraserDefaultsRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
