/*
 * Index 0 schedules the host effect and sets panel mode 2; index 1 reopens the host queue.
 */
package app.velvevex.blur

class ResultTask(val index: Int, val owner: DelayedEffectTask) : Runnable {
    override fun run() {
        when(index) {
            0 -> {
                owner.host.scheduleEffect()
                owner.host.listener!!.getEffectPanel()?.setMode(2)
            }
            1 -> {
                owner.host.queue.open()
            }
        }
    }
}
