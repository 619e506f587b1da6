// Stand-in for the gallery picker's screen (com.picker.gallery, GalleryPicker, not served here):
// a photos tab (when IMAGES_LIMIT > 0) and a videos tab (when VIDEOS_LIMIT > 0 and SHOW_VIDEO_TAB,
// or when videos are all that may be picked) list the device's media through MediaStore; up to
// the limits of each kind can be picked, and Done returns them as ArrayList<MediaItem> under "MEDIA".
package com.picker.gallery.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.MediaItem
import com.bumptech.glide.Glide
import com.picker.gallery.utils.TabItem
import com.picker.gallery.utils.scroll.FastScroller
import java.io.File

class PickerActivity : AppCompatActivity() {

    val selectedItems = ArrayList<MediaItem>()
    lateinit var selectedMediaAdapter: RecyclerView.Adapter<*>
    var imagesLimit = 0
    var videosLimit = 0
    private val tabs = ArrayList<TabItem>()
    private val containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imagesLimit = intent.getIntExtra("IMAGES_LIMIT", 0)
        videosLimit = intent.getIntExtra("VIDEOS_LIMIT", 0)
        if (imagesLimit > 0) tabs.add(TabItem("Photos", PhotosFragment()))
        if (videosLimit > 0 && (intent.getBooleanExtra("SHOW_VIDEO_TAB", false) || imagesLimit == 0)) {
            tabs.add(TabItem("Videos", VideosFragment()))
        }

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.BLACK)
        val bar = LinearLayout(this)
        for (tab in tabs) {
            bar.addView(label(tab.title) { showTab(tab) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        bar.addView(label("Done") { done() })
        root.addView(bar)
        val container = FrameLayout(this)
        container.id = containerId
        root.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val strip = RecyclerView(this)
        strip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        selectedMediaAdapter = MediaGridAdapter(selectedItems, null)
        strip.adapter = selectedMediaAdapter
        root.addView(strip, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(this, 72f)))
        setContentView(root)
        if (savedInstanceState == null && tabs.isNotEmpty()) showTab(tabs[0])
    }

    private fun label(text: String, onClick: () -> Unit): TextView {
        val view = TextView(this)
        view.text = text
        view.setTextColor(Color.WHITE)
        view.gravity = Gravity.CENTER
        val pad = dp(this, 12f)
        view.setPadding(pad, pad, pad, pad)
        view.setOnClickListener { onClick() }
        return view
    }

    private fun showTab(tab: TabItem) {
        supportFragmentManager.beginTransaction().replace(containerId, tab.fragment).commit()
    }

    /** Whether one more item of this kind (1 image, 3 video) is within its limit. */
    fun canSelect(item: MediaItem): Boolean =
        selectedItems.count { it.kind == item.kind } < if (item.kind == 3) videosLimit else imagesLimit

    private fun done() {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("MEDIA", selectedItems))
        finish()
    }
}

internal fun dp(context: Context, value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

/** Square thumbnails of media files; a picked one is framed. */
internal class MediaGridAdapter(private val items: List<MediaItem>, private val onTap: ((Int) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        val side = dp(parent.context, if (onTap == null) 72f else 96f)
        image.layoutParams = RecyclerView.LayoutParams(if (onTap == null) side else ViewGroup.LayoutParams.MATCH_PARENT, side)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val pad = dp(parent.context, 3f)
        image.setPadding(pad, pad, pad, pad)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        val item = items[position]
        image.setBackgroundColor(if (item.selected && onTap != null) Color.CYAN else Color.TRANSPARENT)
        Glide.with(image).load(File(item.path)).into(image)
        image.setOnClickListener { onTap?.invoke(holder.adapterPosition) }
    }

    override fun getItemCount() = items.size
}

/** A four-column grid of the items with a fast scroller at its right edge. */
internal fun mediaGrid(context: Context, adapter: MediaGridAdapter): View {
    val frame = FrameLayout(context)
    val list = RecyclerView(context)
    list.layoutManager = GridLayoutManager(context, 4)
    list.adapter = adapter
    frame.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    val scroller = FastScroller(context)
    frame.addView(scroller, FrameLayout.LayoutParams(dp(context, 6f), dp(context, 48f), Gravity.END))
    scroller.attach(list)
    return frame
}

/**
 * Picks or unpicks items[position] for the picker, within its limits, and keeps the picked
 * instance, so that a reloaded list shows the earlier picks.
 */
internal fun toggle(picker: PickerActivity, items: MutableList<MediaItem>, position: Int) {
    if (position < 0) return
    val item = items[position]
    val listener = app.gallery.loader.SelectionListener(picker)
    if (item.selected) {
        item.selected = false
        listener.onItemDeselected(item)
    } else if (picker.canSelect(item)) {
        item.selected = true
        item.selectionOrder = picker.selectedItems.size + 1
        listener.onItemSelected(item)
    }
}

/** The loaded items, with those already picked replaced by the picked instances. */
internal fun withPicks(picker: PickerActivity, loaded: List<MediaItem>): List<MediaItem> =
    loaded.map { item -> picker.selectedItems.firstOrNull { it.path == item.path } ?: item }
