/*
 * Runnable that flushes the color screen's engineSetter only while its token matches CounterLock's
 * count. ColorPageLoadTask starts it with the token it checked itself.
 */
package app.color.listeners;

import app.common.util.CounterLock;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorReloadTask implements Runnable {
    public final ColorActivity activity;
    public final int token;

    public ColorReloadTask(ColorActivity activity, int token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void run() {
        // Proceed only while this token is still the current one.
        if (this.token == CounterLock.getCount()) {
            // The count is checked a second time here because it may have changed while this task
            // waited to run.
            this.activity.engineSetter.flush();
        }
    }
}
