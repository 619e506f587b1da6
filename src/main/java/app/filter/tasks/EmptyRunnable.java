/*
 * Stateless Runnable that does nothing, shared through one static instance.
 */
package app.filter.tasks;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
