// Stand-in for the gallery picker's fast scroller (com.picker.gallery, GalleryPicker, not served
// here): a bar at the grid's edge that shows where the list is while it scrolls and fades out after.
package com.picker.gallery.utils.scroll

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.util.scroll.ScrollerCallback
import app.gallery.util.scroll.ScrollerHideListener

class FastScroller(context: Context) : View(context), ScrollerCallback {

    var isAnimating = false

    init {
        setBackgroundColor(Color.LTGRAY)
        alpha = 0f
    }

    fun attach(list: RecyclerView) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                if (range > 0) {
                    translationY = recyclerView.computeVerticalScrollOffset().toFloat() / range *
                            (recyclerView.height - height)
                    onShow()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) onHide()
            }
        })
    }

    override fun onShow() {
        animate().cancel()
        isAnimating = false
        alpha = 1f
    }

    override fun onHide() {
        isAnimating = true
        animate().alpha(0f).setStartDelay(1000).setListener(ScrollerHideListener(this))
    }
}
