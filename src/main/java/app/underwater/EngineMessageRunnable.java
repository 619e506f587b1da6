/*
 * Delayed task that sends one engine message, chosen by the effect index, and then tells the
 * presenter's listener to hide. It casts that listener to UnderWaterView, so the presenter must
 * hold one. An index outside 0 to 2 sends nothing but still hides.
 */
package app.underwater;

import com.melbeza.photoEdit.engine.Engine;

public final class EngineMessageRunnable implements Runnable {
    public final UnderWaterPresenter presenter;
    public final int index;

    public EngineMessageRunnable(UnderWaterPresenter underWaterPresenter, int i) {
        this.presenter = underWaterPresenter;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        UnderWaterPresenter underWaterPresenter = this.presenter;
        int i = this.index;
        // Index 0, 1 or 2 selects engine message 7, 8 or 9
        if (i == 0) {
            Engine.SendMessage(5, 1, 7);
        } else if (i == 1) {
            Engine.SendMessage(5, 1, 8);
        } else if (i == 2) {
            Engine.SendMessage(5, 1, 9);
        }
        ((UnderWaterView) underWaterPresenter.listener).onHide();
    }
}
