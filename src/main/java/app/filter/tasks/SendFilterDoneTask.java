/*
 * Sends engine message (13, 9, 0); StartFilterTask queues this shared instance.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;

public final class SendFilterDoneTask implements Runnable {
    public static final SendFilterDoneTask INSTANCE = new SendFilterDoneTask();

    @Override
    public final void run() {
        Engine.SendMessage(13, 9, 0);
    }
}
