// Stand-in for the gallery picker's photos page (com.picker.gallery, GalleryPicker, not served
// here): the device's images, found by the app's FragmentInitAction through MediaStore, in a grid.
package com.picker.gallery.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.gallery.loader.AlbumLoadCallback
import app.gallery.loader.AlbumLoadListener
import app.gallery.loader.FragmentInitAction
import app.gallery.model.GalleryAlbum
import app.gallery.model.MediaItem
import app.gallery.presenter.PhotosPresenter
import app.gallery.util.UiRunner
import org.jetbrains.anko.doAsync

class PhotosFragment : Fragment() {

    var albums = ArrayList<GalleryAlbum>()
    var albumCallback: AlbumLoadCallback? = null
    val photosPresenter = PhotosPresenter(this)
    /** "ALL", or one file extension with its dot, such as ".png". */
    var filter: String? = "ALL"
    val allPhotos = ArrayList<MediaItem>()
    private val shown = ArrayList<MediaItem>()
    private lateinit var adapter: MediaGridAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = MediaGridAdapter(shown) { position ->
            toggle(requireActivity() as PickerActivity, shown, position)
            adapter.notifyItemChanged(position)
        }
        return mediaGrid(requireContext(), adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        allPhotos.clear()
        doAsync(FragmentInitAction(this))
    }

    fun albumLoadListener(): AlbumLoadListener = object : AlbumLoadListener {
        override fun onLoadStart() {
        }

        override fun onLoadFinished(albums: ArrayList<GalleryAlbum>) {
            UiRunner(context).runOnUiThread {
                this@PhotosFragment.albums = albums
                shown.clear()
                shown.addAll(withPicks(requireActivity() as PickerActivity, allPhotos))
                adapter.notifyDataSetChanged()
            }
        }
    }
}
