/*
 * Task that flushes the presenter and only then enables the bar again. Because of this order, the
 * bar can't be moved until the flush returns.
 */
package app.tune.listeners;

import com.melbeza.photoEdit.ui.tune.TuneActivity;

public final class EnableBarRunnable implements Runnable {
    public final TuneActivity activity;

    @Override
    public final void run() {
        TuneActivity _this = this.activity;
        _this.presenter.flush();
        _this.bar.setEnabled(true);
    }

    public EnableBarRunnable(TuneActivity tuneActivity) {
        this.activity = tuneActivity;
    }
}
