/*
 * Runs a unit of work on an AsyncTask while holding GlSyncState.writeHolder's write lock, then
 * reports on the main thread. asyncTaskWriteWork wraps the arguments and starts one inner
 * LockedTask. Each LockedTask first makes its own CancelFlag the owner of GlSyncState.sideGate,
 * and its later cancellation checks pass that same token.
 */
package app.common.util;

import android.os.AsyncTask;
import android.util.Log;

import app.common.core.gl.sync.GlSyncState;

public class LockedWriteTask {
    public final String name;
    public final Runnable work;
    public final Runnable onComplete;
    public final Runnable onCanceled;

    public LockedWriteTask(String name, Runnable work, Runnable onComplete, Runnable onCanceled) {
        this.name = name;
        this.work = work;
        this.onComplete = onComplete;
        this.onCanceled = onCanceled;
    }

    public static void asyncTaskWriteWork(
            String taskName,
            Runnable work,
            Runnable onComplete,
            Runnable onCanceled
    ) {
        // Null callbacks become shared no-ops, so onPostExecute can run either one without a null
        // check.
        final Runnable onC;
        if (onComplete == null) {
            onC = EmptyRunnable.INSTANCE;
        } else {
            onC = onComplete;
        }
        final Runnable onCa;
        if (onCanceled == null) {
            onCa = DefaultRunnable.INSTANCE;
        } else {
            onCa = onCanceled;
        }

        final LockedWriteTask task = new LockedWriteTask(taskName, work, onC, onCa);
        final LockedWriteTask.LockedTask locked =
                task.new LockedTask();
        locked.execute();
    }

    public class LockedTask extends AsyncTask<Void, Void, Void> {
        public final CancelFlag cancelToken = new CancelFlag();
        /**
         * Post-increments the shared GateLock.taskCounter once per task; here the id only feeds
         * log lines.
         */
        public final int taskId = GateLock.taskCounter++;

        @Override
        public void onPreExecute() {
            Log.d("Some Tag ", String.format("from 20-12-003-03 " + LockedWriteTask.this.name + " tid: %d onPreExecute 1", taskId));
            super.onPreExecute();
            GlSyncState.sideGate.setOwner(cancelToken);
        }

        @Override
        public Void doInBackground(Void... params) {
            Log.d("Some Tag ", String.format("from 20-12-003-03 " + LockedWriteTask.this.name + " tid: %d doInBackground 1", taskId));
            // Cancellation is checked only here, before the lock is taken; once work starts, it
            // runs to the end.
            if (GlSyncState.sideGate.isCancelled(cancelToken)) {
                Log.d("Some Tag ", String.format("from 20-12-003-03 " + LockedWriteTask.this.name + " tid: %d doInBackground - canceled 1-1", taskId));
                return null;
            }

            WriteLockHolder holder = GlSyncState.writeHolder;
            holder.writeLock.lock();
            try {
                work.run();
                Log.d("Some Tag ", String.format("from 20-12-003-03 applied " + LockedWriteTask.this.name + " tid: %d doInBackground - done 1-2", taskId));
            } finally {
                holder.writeLock.unlock();
            }

            Log.d("Some Tag ", String.format("from 20-12-003 " + LockedWriteTask.this.name + " tid: %d doInBackground 2", taskId));
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Checked again after the work, so a task cancelled while running reports through
            // onCanceled even though its work was applied.
            if (GlSyncState.sideGate.isCancelled(cancelToken)) {
                onCanceled.run();
            } else {
                onComplete.run();
            }
        }
    }
}
