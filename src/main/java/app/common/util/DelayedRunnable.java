package app.common.util;

import android.os.Handler;

public final class DelayedRunnable implements Runnable {
    public final RunnableAuditTimer target;

    public final Runnable callback;

    public DelayedRunnable(RunnableAuditTimer target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }

    // Begins tracking now, ends it after the timer's delay, then runs the callback.
    @Override
    public final void run() {
        this.target.waitDoor.close();
        // The no-argument Handler binds to the calling thread's Looper, so run must be called on a
        // thread with one.
        new Handler().postDelayed(new PostDelayRunnable(this.target), this.target.id);
        this.callback.run();
    }
}
