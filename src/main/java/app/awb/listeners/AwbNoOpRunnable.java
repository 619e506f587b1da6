/*
 * Shared singleton Runnable whose run only reads AWBActivity.ZERO into a local, with no other
 * effect.
 */
package app.awb.listeners;

import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;

public final class AwbNoOpRunnable implements Runnable {
    public static final AwbNoOpRunnable instance = new AwbNoOpRunnable();

    @Override
    public final void run() {
        int i = AWBActivity.ZERO;
    }
}
