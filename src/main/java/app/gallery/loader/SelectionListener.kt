/*
 * Keeps the picker activity's selected items in step with tab selection events, adding or removing
 * each item and then refreshing the selected-media adapter.
 */
package app.gallery.loader

import app.gallery.model.MediaItem
import com.picker.gallery.utils.TabItem
import com.picker.gallery.view.PickerActivity

class SelectionListener(private val activity: PickerActivity) : TabItem.SelectionCallback {

    override fun onItemSelected(item: MediaItem) {
        activity.selectedItems.add(item)
        activity.selectedMediaAdapter.notifyDataSetChanged()
    }

    override fun onItemDeselected(item: MediaItem) {
        activity.selectedItems.remove(item)
        activity.selectedMediaAdapter.notifyDataSetChanged()
    }

}
