/*
 * Forwards to the view's onResume through the presenter's listener, which must be attached when
 * this runs.
 */
package app.filter.tasks;

public final class ResumeActivityTask implements Runnable {
    public final FilterPresenter presenter;

    public ResumeActivityTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        ((FilterView) this.presenter.listener).onResume();
    }
}
