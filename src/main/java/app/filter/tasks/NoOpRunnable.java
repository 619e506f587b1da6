/*
 * Stateless Runnable that does nothing, available as one shared instance.
 */
package app.filter.tasks;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
