package app.garmevio.listeners

import android.view.View
import com.melbeza.photoEdit.ui.garmeVio.CGActivity

class UpdateColorsRunnable(private val activity: CGActivity) : Runnable {

    override fun run() {
        activity.showSavedList()
        // While the empty-state view shows, reset to firstFilter at intensity 40.
        // Otherwise apply the first list entry.
        if (activity.noSaved.visibility == View.VISIBLE) {
            activity.cgPresenter!!.setColorGrid(
                activity.firstFilter!!.colorArray,
                activity.firstFilter!!.row,
                activity.firstFilter!!.col
            )
            activity.bar.progress = 40
            activity.setIntensity(40, true)

        } else {
            // Assumes activeListFilters holds at least one filter.
            val arr = activity.cgPresenter!!.activeListFilters[0].colorArray
            activity.applyFilterAt(0, arr)
        }
    }
}
