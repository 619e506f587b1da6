/*
 * Holds an editable rows-by-cols color grid and pushes it to the view held in listener, which must
 * be a GradientView or the casts throw. setColorGrid rebuilds the cell layouts and touch
 * listeners, then refreshColors packs the colors into an int array for the preview renderer and
 * resends the intensity. Touch listeners write selectedCell and selectedIndex, which the color
 * change handler reads to edit one entry of colors.
 */
package app.garmevio.listeners

import android.app.Activity
import android.graphics.Color
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.blur.util.Holder
import com.melbeza.photoEdit.model.Filter

class GradientPresenter<V>(val activity: Activity) : Holder<V>() {

    /**
     * Set by a cell's touch listener and cleared after each color change.
     */
    var selectedCell: LinearLayout? = null
    var selectedIndex = 0
    var rows = 0
    var cols = 0
    /**
     * Row-major, one entry per cell; reading it before any assignment throws because it is
     * lateinit.
     */
    lateinit var colors: IntArray
    var modified: Boolean = false
    var intensity = 40

    val cellViews = ArrayList<LinearLayout>()

    val cgFilters = ArrayList<Filter>()
    val activeListFilters = ArrayList<Filter>()

    fun refreshColors() {
        // cols, rows, then red, green, blue and alpha of each cell
        val colorsArray = IntArray(2 + (cols * rows * 4))
        colorsArray[0] = cols
        colorsArray[1] = rows
        var i = 0
        var j = 2
        while (i < colors.size) {
            colorsArray[j] = Color.red(colors[i])
            j++
            colorsArray[j] = Color.green(colors[i])
            j++
            colorsArray[j] = Color.blue(colors[i])
            j++
            colorsArray[j] = Color.alpha(colors[i])
            i++
            j++
        }
        (listener as GradientView).getPreviewRenderer().setArrayCommand(
            6,
            colorsArray
        )
        (listener as GradientView).refresh()
        // Each color refresh also resends the stored intensity, so the renderer receives both
        // commands.
        updateIntensity(intensity)
    }

    fun updateIntensity(intensity: Int) {
        this.intensity = intensity
        (listener as GradientView).getPreviewRenderer().setIntCommand(
            0,
            this.intensity
        )
        (listener as GradientView).refresh()
    }

    fun getColor(colorID: Int) = ContextCompat.getColor(activity, colorID)

    fun setColorGrid(arrColors: IntArray, row: Int, col: Int) {
        // Set first, because refreshColors sizes its array from these.
        rows = row
        cols = col

        (listener as GradientView).onHide()

        // Old cell views are dropped before new ones are built, so cellViews holds only the
        // current grid.
        cellViews.clear()
        this.colors = arrColors
        (listener as GradientView).getColorContainer()?.removeAllViews()
        val rows: Int = rows
        val cols: Int = cols
        var colorPos = 0
        val colors: IntArray = colors
        //parent layout
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        (listener as GradientView).getColorContainer()?.weightSum = rows.toFloat()
        (listener as GradientView).getColorContainer()?.layoutParams = layoutParams
        val rowParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0
        )
        rowParams.weight = 1f
        // Weights split space evenly: the container's weightSum equals rows with each row at
        // weight 1, and each row's weightSum equals cols with each cell at weight 1.
        for (row in 0 until rows) {
            val rowLayout = LinearLayout(activity as Activity)
            rowLayout.weightSum = cols.toFloat()
            rowLayout.layoutParams = rowParams
            for (col in 0 until cols) {
                // arrColors needs at least rows*cols entries; cells are read row-major, so in a
                // 3x4 grid row 1, col 2 uses index 6.
                val c = colors[colorPos]
                val cell = LinearLayout(activity as Activity)
                val cellParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                cellParams.weight = 1f
                cell.layoutParams = cellParams
                cell.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        c,
                        (Color.alpha(colors[colorPos]) * 100.0 / 25500 * 100).toInt()
                    )
                )
                // Each cell's listener carries its own index so a touch selects the matching entry
                // in colors.
                cell.setOnTouchListener(
                    ColorCellTouchListener(
                        this,
                        cell,
                        colorPos
                    )
                )
                cellViews.add(cell)
                rowLayout.addView(cell)
                colorPos++
            }
            (listener as GradientView).getColorContainer()?.addView(rowLayout)
        }
        refreshColors()
    }
}
