package app.filter.tasks;

public final class PresetSettingsRunnable implements Runnable {
    public final FilterPresenter presenter;
    public final int value;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        int i = this.value;
        // Clears slots 1–4 and 6–7, puts value in slot 5 and 90 in slot 8. For example, value 30
        // gives slot 5 = 30.
        filterPresenter.engineParams.setString(1, "");
        filterPresenter.engineParams.setInt(2, 0);
        filterPresenter.engineParams.setString(3, "");
        filterPresenter.engineParams.setInt(4, 0);
        filterPresenter.engineParams.setInt(5, i);
        filterPresenter.engineParams.setInt(6, 0);
        filterPresenter.engineParams.setInt(7, 0);
        filterPresenter.engineParams.setInt(8, 90);
    }

    public PresetSettingsRunnable(FilterPresenter filterPresenter, int i) {
        this.presenter = filterPresenter;
        this.value = i;
    }
}
