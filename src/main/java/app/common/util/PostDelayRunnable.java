/*
 * Second half of DelayedRunnable: after the delay, reopens the waitDoor it closed.
 */
package app.common.util;

public final class PostDelayRunnable implements Runnable {
    public final RunnableAuditTimer target;

    public PostDelayRunnable(RunnableAuditTimer target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.waitDoor.open();
    }
}
