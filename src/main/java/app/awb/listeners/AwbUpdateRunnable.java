/*
 * Runnable that flushes the activity's sender every time, without the CounterLock check that
 * AwbCheckedRunnable makes.
 */
package app.awb.listeners;

import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

public final class AwbUpdateRunnable implements Runnable {

    public final AWBActivity activity;

    public AwbUpdateRunnable(AWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.sender.flush();
    }
}
