/*
 * Flushes the activity's parameters only while requestId still equals CounterLock.count, checked
 * before handing the task to LockedTaskRunner and again when that task runs, so superseded
 * requests do nothing.
 */
package app.garmevio.listeners

import app.common.util.CounterLock
import app.common.util.LockedTaskRunner
import com.melbeza.photoEdit.ui.garmeVio.CGActivity

class DelayedUpdateRunnable(private val activity: CGActivity, private val requestId: Int) :
    Runnable {

    override fun run() {
        if (requestId != CounterLock.count) return

        LockedTaskRunner.start(null, Runnable {
            if (requestId == CounterLock.count) {
                activity.parameters.flush()
            }
        }, null, null)
    }
}
