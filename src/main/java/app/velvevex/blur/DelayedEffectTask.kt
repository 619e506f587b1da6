/*
 * Runs a versioned request on the host queue. That step closes the queue, clears running and
 * starts a GL sequence with two ResultTask callbacks.
 */
package app.velvevex.blur

import app.common.util.GlSequence

class DelayedEffectTask(val host: EffectPresenter<*>, val version: Int) : Runnable {
    override fun run() {
        host.queue.request("normal-${version}", Runnable {
            host.queue.close()
            host.running = false

            val start = "normal-blur-"+host.sessionId+"-init-real"
            GlSequence.startSequence(36, start, host.listener!!.getOverlayView(),
                    ResultTask(0, this), ResultTask(1, this))
        })
    }
}
