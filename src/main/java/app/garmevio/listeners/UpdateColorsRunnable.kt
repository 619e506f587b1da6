package app.garmevio.listeners

import android.view.View
import com.melbeza.photoEdit.ui.garmeVio.CGActivity
import com.melbeza.photoEdit.ui.garmeVio.blankFilter
import com.melbeza.photoEdit.ui.garmeVio.showSavedMode

class UpdateColorsRunnable(private val activity: CGActivity) : Runnable {

    override fun run() {
        activity.showSavedMode()
        // While the empty-state view shows, reset to the blank filter at intensity 40. Otherwise
        // apply the first list entry.
        if (activity.noSaved.visibility == View.VISIBLE) {
            activity.cgPresenter!!.setColorGrid(
                activity.blankFilter!!.colorArray,
                activity.blankFilter!!.row,
                activity.blankFilter!!.col
            )
            activity.bar.progress = 40
            activity.setIntensity(40, true)

        } else {
            // Assumes activeListFilters holds at least one filter.
            val arr = activity.cgPresenter!!.activeListFilters[0].colorArray
            CGActivity.applyFilterAt(activity, 0, arr)
        }
    }
}
