/*
 * FIFO queue drained on the caller's thread. Each task is removed before it runs, so setting
 * paused inside a task stops the drain after that task and keeps the rest queued.
 */
package app.common.util;

import java.util.LinkedList;
import java.util.Queue;

//on resume runs the queued tasks synchronously until paused

public class SerialRunQueue {
    public final Queue<Runnable> queue = new LinkedList<>();
    public boolean paused = false;

    public void resume() {
        paused = false;
        drain();
    }

    public void drain() {
        Runnable task = queue.peek();
        while (!paused && task != null) {
            queue.remove();
            task.run();
            task = queue.peek();
        }
    }
}
