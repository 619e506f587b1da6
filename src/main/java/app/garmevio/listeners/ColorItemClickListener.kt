/*
 * Applies the color array of the filter at the clicked list position; a null presenter on the
 * activity throws.
 */
package app.garmevio.listeners

import android.view.View
import app.common.list.listener.OnItemClickListener
import com.melbeza.photoEdit.ui.garmeVio.CGActivity

class ColorItemClickListener(private val activity: CGActivity) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        val arr = activity.cgPresenter!!.activeListFilters[position].colorArray
        activity.applyFilterAt(position, arr)
    }
}
