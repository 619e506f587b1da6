// Stand-in for the gallery picker's tab (com.picker.gallery, GalleryPicker, not served here): a
// titled page of the picker and the callback its pages report selections to.
package com.picker.gallery.utils

import androidx.fragment.app.Fragment
import app.gallery.model.MediaItem

class TabItem(val title: String, val fragment: Fragment) {

    interface SelectionCallback {
        fun onItemSelected(item: MediaItem)

        fun onItemDeselected(item: MediaItem)
    }
}
