/*
 * Sets the view's filter-off icon to the ic_filter_off drawable; applyIntensity posts it to the UI
 * thread at the start of each accepted change.
 */
package app.filter.tasks;

import com.melbeza.R;

public final class ShowFilterOffTask implements Runnable {
    public final FilterPresenter presenter;

    public ShowFilterOffTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        ((FilterView) this.presenter.listener).getFilterOffIcon().setImageResource(R.drawable.ic_filter_off);
    }
}
