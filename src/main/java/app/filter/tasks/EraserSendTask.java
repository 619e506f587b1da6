/*
 * Shared stateless task that sends two engine messages with code 5: first with argument 1, then
 * with argument 2, each paired with 2.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;

public final class EraserSendTask implements Runnable {
    public static final EraserSendTask INSTANCE = new EraserSendTask();

    @Override
    public final void run() {
        Engine.SendMessage(5, 1, 2);
        Engine.SendMessage(5, 2, 2);
    }
}
