/*
 * Moves work onto the UI thread by posting an EraserNotifyRunnable for the same presenter through
 * activity.runOnUiThread.
 */
package app.filter.tasks;

public final class PostUiTask implements Runnable {
    public final FilterPresenter presenter;

    public PostUiTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.activity.runOnUiThread(new EraserNotifyRunnable(filterPresenter));
    }
}
