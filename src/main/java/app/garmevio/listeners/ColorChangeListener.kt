/*
 * Applies a picked color to the grid cell chosen by the last touch, updating the presenter's
 * colors, the cell tint and the preview, then saving it as a recent color.
 */
package app.garmevio.listeners

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.listeners.ValueListener
import io.realm.Realm

class ColorChangeListener(private val presenter: GradientPresenter<*>) : ValueListener {

    override fun onValue(newColor: Int) {
        val colors = presenter.colors
        colors[presenter.selectedIndex] = newColor
        // Alpha is scaled to 0..100 for the tint: 255 gives 100, 51 gives 20.
        val set = ColorUtils.setAlphaComponent(
            newColor,
            (Color.alpha(newColor) * 100.0 / 25500 * 100).toInt()
        )
        presenter.selectedCell?.setBackgroundColor(set)

        presenter.refreshColors()
        (presenter.listener as GradientView).showColors(colors)

        presenter.modified = true

        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(SaveColorTransaction(newColor))
        }
        presenter.selectedCell = null
    }
}
