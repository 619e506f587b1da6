/*
 * Shared instance of a Runnable whose run method does nothing.
 */
package app.tune.listeners;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
