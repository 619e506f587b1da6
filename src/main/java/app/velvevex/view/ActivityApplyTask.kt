package app.velvevex.view

import app.common.util.CounterLock
import app.common.util.LockedTaskRunner
import com.melbeza.photoEdit.ui.velveVex.VelveVexActivity

class ActivityApplyTask(val activity: VelveVexActivity, val token: Int) : Runnable{

    // Skipped when a newer request has changed the counter in the meantime
    override fun run() {
        if(token != CounterLock.getCount()) {
            return
        }
        LockedTaskRunner.start(null, Runnable {
            // Checked again inside the locked runner because the count may change between
            // scheduling and execution.
            if(token == CounterLock.getCount()) {
               activity.glowParams.flush()
            }
        }, null, null)
    }
}
