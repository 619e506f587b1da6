/*
 * Runs a stale-work check before a flush. It goes on only when its captured group number still
 * equals the shared CounterLock count. It then hands ActionGroupLogTask to the locked async writer
 * as the write step and PostUiTask as the follow-up.
 */
package app.filter.tasks;

import app.common.util.CounterLock;
import app.common.util.LockedWriteTask;

public final class ActionGroupCheckTask implements Runnable {
    public final FilterPresenter controller;
    public final int groupNum;
    public final int serial;

    public ActionGroupCheckTask(FilterPresenter controller, int groupNum, int serial) {
        this.controller = controller;
        this.groupNum = groupNum;
        this.serial = serial;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        int groupNum = this.groupNum;
        int serial = this.serial;

        // If the count has moved away from groupNum, for example 7 captured and 8 now, nothing is
        // queued.
        if (groupNum == CounterLock.getCount()) {
            LockedWriteTask.asyncTaskWriteWork(null, new ActionGroupLogTask(controller, groupNum, serial), new PostUiTask(controller), null);
        }
    }
}
