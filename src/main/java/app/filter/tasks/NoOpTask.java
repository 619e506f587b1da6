/*
 * Do-nothing Runnable; EraserApplyRunnable passes its single instance as a placeholder.
 */
package app.filter.tasks;

public final class NoOpTask implements Runnable {
    public static final NoOpTask INSTANCE = new NoOpTask();

    @Override
    public final void run() {
    }
}
