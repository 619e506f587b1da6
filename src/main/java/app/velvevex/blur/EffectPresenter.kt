/*
 * Holds the blur screen's shared state: a debouncer, a closable queue, a running flag and a
 * command buffer. scheduleEffect flushes the command buffer through the audit timer, but only
 * while the CounterLock count is unchanged.
 */
package app.velvevex.blur

import android.app.Activity
import app.blur.util.Holder
import app.common.util.CommandBuffer
import app.common.util.CounterLock
import app.common.util.LastWaitDoor
import app.common.util.LockedTaskRunner
import app.common.util.RunnableAuditTimer
import app.common.util.RunnableDebouncer

class EffectPresenter<V : EffectView>(val activity: Activity) : Holder<V>(){

    val cache: RunnableDebouncer = RunnableDebouncer(150)
    val queue: LastWaitDoor = LastWaitDoor()
    var running = true
    var pendingCount = 0
    val timer = CommandBuffer()
    val scheduler: RunnableAuditTimer = RunnableAuditTimer(130)

    var mode = 1

    val sessionId = 1;

    init {
        // The init block runs after the field initializer, so mode starts at 2.
        mode = 2
    }

    fun scheduleEffect() {
        val version = CounterLock.getCount()

        scheduler.request("effect", Runnable {

            // The count is checked before and inside the locked run, so a newer count taken in
            // between drops the flush.
            if(version != CounterLock.getCount()) {
                return@Runnable
            }

            LockedTaskRunner.start(null,  Runnable{
                if(version == CounterLock.getCount()) {
                    timer.flush()
                }
            }, null, null)

        })

    }
}
