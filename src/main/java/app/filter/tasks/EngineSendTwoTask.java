/*
 * Stateless task, reused through its instance field, that sends engine message 5, 1, 2, as
 * SizeProgressTask does for progress 2.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;

public final class EngineSendTwoTask implements Runnable {
    public static final EngineSendTwoTask instance = new EngineSendTwoTask();

    @Override
    public final void run() {
        Engine.SendMessage(5, 1, 2);
    }
}
