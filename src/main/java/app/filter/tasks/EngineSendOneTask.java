/*
 * Stateless task, reused through its single instance field, that sends engine message 5, 1, 1, the
 * same call SizeProgressTask makes for progress 1.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.engine.Engine;

public final class EngineSendOneTask implements Runnable {
    public static final EngineSendOneTask instance = new EngineSendOneTask();

    @Override
    public final void run() {
        Engine.SendMessage(5, 1, 1);
    }
}
