/*
 * Runs the start sequence for the first effect. It tells the view that selection is starting, then
 * schedules EngineMessageRunnable with index 0 to run after 800 ms on the current thread's looper.
 * Finally it updates the intensity at once with true and 75.
 */
package app.underwater;

import android.os.Handler;

import com.melbeza.photoEdit.ui.underwater.UnderWaterActivity;

public final class UnderWaterStartRunnable implements Runnable {
    public final UnderWaterActivity activity;

    public UnderWaterStartRunnable(UnderWaterActivity underWaterActivity) {
        this.activity = underWaterActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        UnderWaterActivity underWaterActivity = this.activity;
        UnderWaterPresenter presenter = underWaterActivity.presenter;
        ((UnderWaterView) presenter.listener).onSelectStart();
        new Handler().postDelayed(new EngineMessageRunnable(presenter, 0), 800L);
        underWaterActivity.updateIntensity(true, 75);
    }
}
