/*
 * Scheduled body of a debounced action. It does nothing once its StopFlag is stopped; otherwise it
 * logs the tag, runs the action, and then clears the owner's pendingTag and pendingToken. The
 * fields are cleared only after the action returns, so they stay set if it throws.
 */
package app.common.util;

import android.util.Log;

public final class DebounceRunnable implements Runnable {
    public final RunnableDebouncer owner;
    public final StopFlag gate;
    public final String tag;
    public final Runnable action;

    public DebounceRunnable(
            RunnableDebouncer owner,
            StopFlag gate,
            String tag,
            Runnable action
    ) {
        this.owner = owner;
        this.gate = gate;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public final void run() {
        if (!gate.stopped) {
            Log.d("Some Tag ", String.format("from 20-12-003 RunnableDebouncer, running " + tag));
            action.run();
            owner.pendingTag = null;
            owner.pendingToken = null;
        }
    }
}
