/*
 * Pauses and resumes GL rendering around an Engine handshake on an AsyncTask. startSequence builds
 * a sequence whose uninit step pauses a ParameterOverlayView through PauseRenderRunnable and whose
 * init step resumes it, then starts a GlSequenceTask. The task claims GlSyncState.gate on the UI
 * thread, cancelling any earlier task. On the worker thread it runs uninit and then init, each
 * under the shared GlSyncState write lock and each followed by polling until the Engine closes the
 * request or time runs out. onPostExecute then runs onCancel or onSuccess from the final flag
 * state.
 */
package app.common.util;

import static app.common.core.gl.sync.GlSyncState.gate;
import static app.common.core.gl.sync.GlSyncState.sideGate;

import android.os.AsyncTask;
import android.util.Log;

import app.common.core.gl.sync.GlSyncState;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

public class GlSequence {
    private static final String TAG = "Some Tag ";
    private static final String FROM_20_12_003 = "from 20-12-003 ";
    private static final String FROM_21_03_30 = "from 21-03-30 ";

    public final Runnable onCancel;
    public final Runnable onSuccess;
    public final Runnable initAction;
    public final Runnable uninitAction;
    public final String tag;
    /**
     * Caller's id, sent to the Engine with message code 10. The task's own taskId is a separate
     * counter used only in logs.
     */
    public final int taskId;

    public GlSequence(int taskId, String tag, Runnable uninitAction, Runnable initAction, Runnable onSuccess, Runnable onCancel) {
        this.taskId = taskId;
        this.tag = tag;
        this.uninitAction = uninitAction;
        this.initAction = initAction;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
    }

    /**
     * doAfterPause becomes onSuccess and doOnCanceled becomes onCancel; a null tag falls back to
     * "task-name". AsyncTask.execute requires the main thread, so this must be called there.
     */
    public static void startSequence(int taskId, String tag, ParameterOverlayView paramrender, Runnable doAfterPause, Runnable doOnCanceled) {
        Runnable uninitAction = new PauseRenderRunnable(paramrender);
        Runnable initAction = () -> {
            paramrender.resumeRender();
        };
        if (tag == null) tag = "task-name";
        GlSequence seq = new GlSequence(taskId, tag, uninitAction, initAction, doAfterPause, doOnCanceled);
        // The task is an inner class, so it is created through seq to reach the sequence's actions
        // and ids.
        seq.new GlSequenceTask().execute();

    }

    public class GlSequenceTask extends AsyncTask<Void, Void, Void> {
        public final CancelFlag cancelFlag = new CancelFlag();
        public final int taskId;

        public GlSequenceTask() {
            taskId = GateLock.taskCounter++;
        }

        @Override
        public void onPreExecute() {
            Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d onPreExecute 1", taskId));
            super.onPreExecute();

            // onPreExecute runs on the UI thread before the worker starts, so a newer sequence
            // cancels an older one's flag as soon as it is executed.
            sideGate.clearOwner();
            gate.setOwner(cancelFlag); //cancels the flag of the previous task
        }

        @Override
        public Void doInBackground(Void... voids) {
            Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d doInBackground 1", taskId));
            sideGate.clearOwner();
            if (gate.isCancelled(cancelFlag)) return null;
            Log.d(TAG, String.format(FROM_21_03_30+tag+" tid: %d, bef INIT_SIDE_PROC", taskId));
            Engine.SendMessage(10, GlSequence.this.taskId, 0);
            Log.d(TAG, String.format(FROM_21_03_30+tag+" tid: %d, aft INIT_SIDE_PROC", taskId));
            Log.d(TAG, String.format(FROM_21_03_30+tag+" tid: %d, Engine.IsLastActionAborted()=%d", taskId, Engine.IsLastActionAborted()));
            // The flag is set under the gate's write lock so later isCancelled reads, which take
            // the read lock, see it.
            if (1 == Engine.IsLastActionAborted()) {
                Log.d(TAG, String.format(FROM_21_03_30+tag+" tid: %d, if(1 == Engine.IsLastActionAborted()), aborted=%d", taskId, Engine.IsLastActionAborted()));
                //the engine aborted the side process init, so this task is cancelled
                gate.writeLock.lock();
                try {
                    cancelFlag.cancelled = true;
                } finally {
                    gate.writeLock.unlock();
                }
            }
            if (gate.isCancelled(cancelFlag)) return null;
            // Uninit and init each take and release this lock separately, so another task can hold
            // it between the phases. That is why cancellation is checked again before and after
            // each lock call.
            WriteLockHolder glLock = GlSyncState.writeHolder;
            glLock.writeLock.lock();
            try {
                // Waiting for the lock may have let a newer task cancel this one. A return here
                // still runs the finally block, which unlocks.
                if (gate.isCancelled(cancelFlag)) return null;

                Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d, isUninitReqClosed:%d", taskId, Engine.IsUninitGlRequestClosed()));
                Engine.SendMessage(28, 0, 0);
                Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d, isUninitReqClosed:%d", taskId, Engine.IsUninitGlRequestClosed()));
                uninitAction.run();
                //waits for the engine to close the uninit request, gives up after maxWaitSum ms
                int maxWaitSum = 250;
                int waitSum = 0;
                while (true) {
                    int isUninitReqClosed = Engine.IsUninitGlRequestClosed();
                    // An interrupt does not end the wait; the stack trace is printed and waitSum
                    // still advances by 30.
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    waitSum += 30;
                    Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d. gl uninit, waitSum:%d ", taskId, waitSum));
                    // With 30 ms steps the timeout fires at waitSum 270, after at most 9 reads. It
                    // breaks out of the loop, so the init phase still runs.
                    if (waitSum >= maxWaitSum) {
                        Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d. gl uninit, waitSum >= maxWaitSum", taskId));
                        break;
                    }
                    if (isUninitReqClosed != 0) {
                        Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d, isUninitReqClosed:%d", taskId, isUninitReqClosed));
                        break;
                    }
                }
            } finally {
                // Runs on every exit from the try block, so the lock is also released after the
                // early return.
                sideGate.clearOwner();
                glLock.writeLock.unlock();
                Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d doInBackground aft gl uninit", taskId));
            }

            if (gate.isCancelled(cancelFlag)) return null;
            glLock.writeLock.lock();
            try {
                // Same re-check as in the uninit phase. Message 11 and then 27 are sent before the
                // init action runs.
                if (gate.isCancelled(cancelFlag)) return null;
                Engine.SendMessage(11, 0, 0);
                Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d, isInitReqClosed:%d", taskId, Engine.IsInitGlRequestClosed()));
                Engine.SendMessage(27, 0, 0);
                Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d, isInitReqClosed:%d", taskId, Engine.IsInitGlRequestClosed()));
                initAction.run();
                //waits for the engine to close the init request, at most maxWaitSum ms
                int maxWaitSum = 250;
                int waitSum = 0;
                while (true) {
                    int isUninitReqClosed = Engine.IsInitGlRequestClosed();
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    waitSum += 30;
                    Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d. gl init, waitSum:%d ", taskId, waitSum));
                    // Polling matches the uninit loop, but the closed status and the 250 ms limit
                    // are tested together, so the wait also ends by waitSum 270 at the latest.
                    if (isUninitReqClosed != 0 || waitSum >= maxWaitSum) {
                        Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d, isInitReqClosed:%d", taskId, isUninitReqClosed));
                        break;
                    }
                }
            } finally {
                sideGate.clearOwner();
                glLock.writeLock.unlock();
                Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d doInBackground aft gl init", taskId));
            }
            Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d doInBackground 2", taskId));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Log.d(TAG, String.format(FROM_20_12_003+tag+" tid: %d onPostExecute", taskId));
            super.onPostExecute(result);
            // The outcome follows the flag at this moment. A task that finished every step but was
            // replaced by a newer sequence before this point still runs onCancel.
            if (gate.isCancelled(cancelFlag)) {
                Log.d(TAG, String.format(FROM_21_03_30+tag+" tid: %d onPostExecute cancel", taskId));
                onCancel.run();
            } else {
                Log.d(TAG, String.format(FROM_21_03_30+tag+" tid: %d onPostExecute success", taskId));
                onSuccess.run();
            }
        }

    }
}
