package app.common.util;

public final class EmptyRunnable implements Runnable {
    /**
     * Shared no-op that LockedWriteTask uses when no completion callback is given.
     */
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    public EmptyRunnable() {
    }

    @Override
    public final void run() {
    }
}
