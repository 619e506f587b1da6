/*
 * Runnable that, while its token still equals CounterLock's current count, starts a
 * ColorReloadTask through LockedTaskRunner. A changed count turns it into a no-op.
 */
package app.color.listeners;

import app.common.util.CounterLock;
import app.common.util.LockedTaskRunner;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorPageLoadTask implements Runnable {
    public final ColorActivity activity;
    public final int token;

    public ColorPageLoadTask(ColorActivity activity, int token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void run() {
        // Proceed only while this token is still the current one.
        if (this.token == CounterLock.getCount()) {
            // The same token is passed on, so the reload is skipped too if the count changes
            // before it runs.
            LockedTaskRunner.start(null, new ColorReloadTask(this.activity, this.token), null, null);
        }
    }
}
