/*
 * Records the grid cell a single-finger press lands on, storing it and its index in the shared
 * presenter, where the color change handler later reads them.
 */
package app.garmevio.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

class ColorCellTouchListener(
    val presenter: GradientPresenter<*>, val cell: LinearLayout,
    val index: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && event.pointerCount == 1) {
            presenter.selectedCell = cell
            presenter.selectedIndex = index
            //returning false here will trigger click listener
        }
        return false
    }

}
