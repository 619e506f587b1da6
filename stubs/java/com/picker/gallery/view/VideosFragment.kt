// Stand-in for the gallery picker's videos page (com.picker.gallery, GalleryPicker, not served
// here): the device's videos, newest first, read from MediaStore, in a grid.
package com.picker.gallery.view

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.gallery.model.MediaItem
import app.gallery.presenter.VideosPresenter
import app.gallery.util.UiRunner
import org.jetbrains.anko.doAsync
import java.io.File

class VideosFragment : Fragment() {

    val videosPresenter = VideosPresenter(this)
    private val shown = ArrayList<MediaItem>()
    private lateinit var adapter: MediaGridAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = MediaGridAdapter(shown) { position ->
            toggle(requireActivity() as PickerActivity, shown, position)
            videosPresenter.videosHolder.selectedCount = shown.count { it.selected }
            adapter.notifyItemChanged(position)
        }
        return mediaGrid(requireContext(), adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val resolver = requireContext().contentResolver
        doAsync {
            val videos = ArrayList<MediaItem>()
            val projection = arrayOf("_id", "_data", "date_added", "duration")
            resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added desc")?.use { cursor ->
                while (cursor.moveToNext()) {
                    val item = MediaItem()
                    item.index = cursor.getInt(0)
                    item.path = cursor.getString(1)
                    item.albumName = File(item.path).parentFile?.name ?: ""
                    item.dateAdded = cursor.getString(2) ?: ""
                    item.duration = cursor.getLong(3) / 1000f
                    item.kind = 3
                    videos.add(item)
                }
            }
            UiRunner(context).runOnUiThread {
                videosPresenter.videosHolder.totalCount = videos.size
                shown.clear()
                shown.addAll(withPicks(requireActivity() as PickerActivity, videos))
                adapter.notifyDataSetChanged()
            }
        }
    }
}
