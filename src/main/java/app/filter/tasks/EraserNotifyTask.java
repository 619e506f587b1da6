/*
 * Shared stateless task that logs a debug line and then sends engine message 14 with two zero
 * arguments.
 */
package app.filter.tasks;

import android.util.Log;

import com.melbeza.photoEdit.engine.Engine;

public final class EraserNotifyTask implements Runnable {
    public static final EraserNotifyTask INSTANCE = new EraserNotifyTask();

    @Override
    public final void run() {
        Log.d("Some Tag ", String.format("from 21-08-10-002 EraserNotifier runnable", new Object[0]));
        Engine.SendMessage(14, 0, 0);
    }
}
