/*
 * Drives the glow effect. applyEffect starts a GL sequence once per presenter. EffectTask pushes a
 * VelveVex model's settings to the engine off the main thread, then calls onHide.
 */
package app.velvevex.view

import android.graphics.Color
import android.os.AsyncTask
import app.blur.util.Holder
import app.common.util.GlSequence
import com.melbeza.photoEdit.engine.Engine
import com.melbeza.photoEdit.model.VelveVex
import com.melbeza.photoEdit.ui.velveVex.VelveVexActivity

class VelveVexPresenter<V : VelveVexView>(val activity: VelveVexActivity) : Holder<V>() {

    /**
     * Guards applyEffect so the sequence starts only once; nothing here resets it.
     */
    var applied = false

    fun applyEffect() {
        if(!applied) {
            GlSequence.startSequence(62, null, listener.getOverlayView(), EngineMessageTask.zeroInstance,
                    EngineMessageTask.oneInstance)
            applied = true
        }
    }

    class EffectTask(private val view: VelveVexView, private val glow: VelveVex) : AsyncTask<Void?, Void?, Void?>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            view.onHide()
        }

        /**
         * Sends the settings as group-5 engine messages, with intensity (sub-code 0) last, after
         * variation, mask, colour, blur type and blur value.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            Engine.SendMessage(5, 2, glow.variation);
            Engine.SendMessage(5, 4,  glow.showMask)
            // defColor must be a string Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException; the RGB split drops alpha.
            val parsedColor: Int = Color.parseColor(glow.defColor)
            Engine.SendMessage(5, 3, intArrayOf(Color.red(parsedColor), Color.green(parsedColor), Color.blue(parsedColor)))
            Engine.SendMessage(5, 5, glow.blurType)
            Engine.SendMessage(5, 1, glow.blurValue)
            Engine.SendMessage(5, 0, glow.defIntensityValue)
            return null
        }

    }
}
