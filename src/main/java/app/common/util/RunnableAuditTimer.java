/*
 * Wraps each task in a DelayedRunnable bound to this timer and passes it to its own LastWaitDoor,
 * so while that door is closed only the latest request stays pending.
 */
package app.common.util;

import android.util.Log;

public class RunnableAuditTimer {
    private static final String TAG = "Some Tag ";
    private static final String FROM_20_12_003 = "from 20-12-003 ";

    public final int id;
    public final LastWaitDoor waitDoor = new LastWaitDoor();

    public RunnableAuditTimer(int id) {
        this.id = id;
    }

    public void request(String tag, Runnable task) {
        Log.d(TAG, String.format(FROM_20_12_003+"RunnableAuditTimer, request from "+tag));
        waitDoor.request(tag, new DelayedRunnable(this, task));
    }
}
