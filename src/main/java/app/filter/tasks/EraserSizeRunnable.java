/*
 * Sends engine message 5 with argument 1 and the presenter's pendingStep, which is read when run
 * rather than at construction.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;

public final class EraserSizeRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        Engine.SendMessage(5, 1, this.presenter.pendingStep);
    }

    public EraserSizeRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
