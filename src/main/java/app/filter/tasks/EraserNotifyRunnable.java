/*
 * Logs a debug line and hands EraserNotifyTask to the presenter's apply debouncer under one fixed
 * key. FilterApplyRunnable posts this runnable to the UI thread, so the debouncer is reached from
 * there.
 */
package app.filter.tasks;

import android.util.Log;

import java.util.Objects;

public final class EraserNotifyRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        Objects.requireNonNull(filterPresenter);
        Log.d("Some Tag ", String.format("from 21-08-10-002 EraserNotifier notifyEraser", new Object[0]));
        filterPresenter.applyDebouncer.post("hhh-", (Runnable) EraserNotifyTask.INSTANCE);
    }

    public EraserNotifyRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
