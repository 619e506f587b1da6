package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;

public final class KindSendRunnable implements Runnable {
    public final FilterPresenter presenter;

    public KindSendRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        // The water colour variation (SS_TOOLS_WaterColor_Variation), as EraserSizeRunnable
        // sends the sketch's.
        Engine.SendMessage(5, 1, this.presenter.pendingSlot);
    }
}
