package app.edit;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The slideshow engine's own thread: every GL call and the export run here, posted to handler,
 * which is ready as soon as start() returns.
 */
public class EditEngineThread extends HandlerThread {

    public Handler handler;

    public EditEngineThread() {
        super("EditEngineThread");
    }

    @Override
    public synchronized void start() {
        super.start();
        handler = new Handler(getLooper());
    }
}
