/*
 * Each post replaces the pending token and tag, so only the newest request's token is left
 * unstopped. Whether a stopped task still does its work is decided inside DebounceRunnable.
 */
package app.common.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

//posts a task with a token on request
//stops the token of the previous request
public class RunnableDebouncer {
    private static final String TAG = "Some Tag ";
    private static final String FROM_20_12_003 = "from 20-12-003 ";

    public final int delayMillis;
    public StopFlag pendingToken = null;
    public String pendingTag;

    public RunnableDebouncer(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void post(String tag, Runnable task) {
        if (tag == null) tag =  "task-name";
        Log.d(TAG, String.format(FROM_20_12_003+"RunnableDebouncer, request from "+tag));
        if (pendingToken != null) {
            Log.d(TAG, String.format(FROM_20_12_003+"RunnableDebouncer, canceling "+pendingTag));
            pendingToken.stopped = true;
            pendingTag = null;
        }

        StopFlag token = new StopFlag();
        pendingToken = token;
        pendingTag = tag;
        // The no-argument Handler binds to the current thread's Looper and fails without one, so a
        // Looper is prepared for threads that lack it.
        if (Looper.myLooper() == null){
            Looper.prepare();
        }
        new Handler().postDelayed(new DebounceRunnable(this, token, tag, task), delayMillis);
    }
}
