/*
 * Runs each request on the calling thread: at once while the door is open, or from open() after a
 * close. Example: close, request A, request B, open runs only B.
 */
package app.common.util;

import android.util.Log;

//closes and opens
//while closed keeps only the last request, cancelling the previous one
public class LastWaitDoor {
    private static final String TAG = "Some Tag ";
    private static final String FROM_20_12_003 = "from 20-12-003 ";

    public Runnable pendingTask = null;
    public String pendingTag;
    public boolean isOpen = true;

    public void close() {
        Log.d(TAG, String.format(FROM_20_12_003+"LastWaitDoor, closing"));
        isOpen = false;
    }

    public void open() {
        Log.d(TAG, String.format(FROM_20_12_003+"LastWaitDoor, opening"));
        boolean prevOpen = isOpen;
        isOpen = true;
        // Only a closed-to-open change runs the pending task; open on an open door does nothing
        // more. The pending fields are cleared before the run, so the task may close the door and
        // request again and that request is kept.
        if (!prevOpen && pendingTask != null) {
            String tag = pendingTag;
            Runnable task = pendingTask;
            pendingTask = null;
            pendingTag = null;
            Log.d(TAG, String.format(FROM_20_12_003+"LastWaitDoor, running "+tag));
            task.run();
        }
    }

    public void request(String tag, Runnable task) {
        if (tag == null) tag =  "task-name";
        Log.d(TAG, String.format(FROM_20_12_003+"LastWaitDoor, request from "+tag));
        if (isOpen) {
            Log.d(TAG, String.format(FROM_20_12_003+"LastWaitDoor, running "+tag));
            task.run();
        }
        else {
            // The replaced task is only logged, never run.
            if (pendingTask != null) {
                Log.d(TAG, String.format(FROM_20_12_003+"LastWaitDoor, canceling "+pendingTag));
            }
            pendingTask = task;
            pendingTag = tag;
            Log.d(TAG, String.format(FROM_20_12_003+"LastWaitDoor, keeping "+tag));
        }
    }
}
