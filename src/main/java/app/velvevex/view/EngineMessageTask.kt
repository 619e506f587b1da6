package app.velvevex.view

import com.melbeza.photoEdit.engine.Engine

class EngineMessageTask(val code: Int) : Runnable{

    companion object {

        /**
         * Shared pair passed as the two callbacks to GlSequence.startSequence in
         * VelveVexPresenter.
         */
        val zeroInstance: EngineMessageTask
        val oneInstance: EngineMessageTask

        init {
            zeroInstance = EngineMessageTask(0)
            oneInstance = EngineMessageTask(1)
        }
    }

    // Only the first instance resets the intensity; the second does nothing
    override fun run() {
        if(code == 0) {
            Engine.SendMessage(5, 0, 0)
        }
    }

}
