package app.filter.tasks;

import com.melbeza.R;

/**
 * Counterpart of ShowFilterOffTask: the reset icon shows that the default value is back.
 */
public final class ShowFilterOnIconRunnable implements Runnable {
    public final FilterPresenter presenter;

    public ShowFilterOnIconRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        ((FilterView) this.presenter.listener).getFilterOffIcon().setImageResource(R.drawable.ic_filter_on);
    }
}
