package app.common.util;

public final class DefaultRunnable implements Runnable {
    /**
     * Shared no-op that LockedWriteTask uses when no cancel callback is given.
     */
    public static final DefaultRunnable INSTANCE = new DefaultRunnable();

    public DefaultRunnable() {
    }

    @Override
    public final void run() {
    }
}
