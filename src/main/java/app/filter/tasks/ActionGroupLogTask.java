/*
 * Logs the captured group number, the current shared count and the serial. It then flushes the
 * presenter's engine parameters only if the group number still equals that count.
 */
package app.filter.tasks;

import android.util.Log;

import app.common.util.CounterLock;

public final class ActionGroupLogTask implements Runnable {
    public final FilterPresenter controller;
    public final int groupNum;
    public final int serial;

    public ActionGroupLogTask(FilterPresenter controller, int groupNum, int serial) {
        this.controller = controller;
        this.groupNum = groupNum;
        this.serial = serial;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        int groupNum = this.groupNum;
        int serial = this.serial;

        // The count is read once for the log and again for the test below, so the logged and
        // tested values can differ if it changes between the two reads.
        Log.d("Some Tag ", String.format("from 21-03-31 actionGrpNum=%d, ActionGroupNumber.getCurrent()=%d, serial=%d ----------", Integer.valueOf(groupNum), Integer.valueOf(CounterLock.getCount()), Integer.valueOf(serial)));
        if (groupNum == CounterLock.getCount()) {
            controller.engineParams.flush();
        }
    }
}
