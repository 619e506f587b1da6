/*
 * Scans the device's external image store on a background thread and groups images into albums by
 * parent folder. It keeps every image when the fragment's filter is "ALL", and otherwise only
 * images whose extension equals the filter. invoke first resets the fragment's album list and
 * installs an album callback. The background block then walks a MediaStore cursor newest first,
 * adding each kept image both to its album and to the fragment's allPhotos list, which it reaches
 * through the presenter's holder. Once the query has run, onLoadFinished receives whatever albums
 * were collected, even if the scan fails partway.
 */
package app.gallery.loader

import android.provider.MediaStore
import android.util.Log
import app.gallery.model.GalleryAlbum
import app.gallery.model.MediaItem
import com.picker.gallery.view.PhotosFragment
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import java.io.File

/**
 * Acts as a function over Anko's async context, so it can be passed wherever such a block is
 * expected.
 */
class FragmentInitAction(val fragment: PhotosFragment) : (AnkoAsyncContext<PhotosFragment>) -> Unit {

    override fun invoke(asyncActivity: AnkoAsyncContext<PhotosFragment>) {
        fragment.albums = ArrayList()
        fragment.albumCallback = AlbumLoadCallback(this)
        asyncActivity.doAsync {
            val mContext = fragment.requireContext()
            val listener = fragment.albumLoadListener()
            val presenter = fragment.photosPresenter
            // The filter must be set before this runs. It is compared with lower-cased dotted
            // extensions, so ".jpg" matches IMG.JPG but ".JPG" matches nothing.
            val filter = fragment.filter!!
            val holder = presenter.photosHolder
            val albums = ArrayList<GalleryAlbum>()
            val albumNames = ArrayList<String>()
            val projection = arrayOf("_id", "_data", "date_added", "title")
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Rows come newest first, so the first kept image from a folder supplies that album's
            // id and cover.
            val cursor = holder.photosPresenter.fragment.requireContext().contentResolver
                .query(uri, projection, null, null, "date_added desc")
            try {
                if (cursor != null && cursor.count > 0) {
                    if (cursor.moveToFirst()) {
                        val idColumn = cursor.getColumnIndex("_id")
                        val dataColumn = cursor.getColumnIndex("_data")
                        val dateAddedColumn = cursor.getColumnIndex("date_added")
                        val titleColumn = cursor.getColumnIndex("title")
                        do {
                            val id = cursor.getString(idColumn)
                            val data = cursor.getString(dataColumn)
                            val dateAdded = cursor.getString(dateAddedColumn)
                            cursor.getString(titleColumn)
                            val item = MediaItem()
                            // An album is identified only by its parent folder's name, so folders
                            // with the same name on different paths merge into one album.
                            item.albumName = File(data).parentFile.name
                            item.path = data
                            // A non-numeric id throws here, and the catch below ends the scan with
                            // the albums gathered so far.
                            item.index = Integer.valueOf(id)
                            item.kind = 1
                            item.dateAdded = dateAdded
                            // lower-cased file extension including the dot, compared against the filter
                            val dotIndex = item.path.lastIndexOf(".")
                            val extension = if (dotIndex >= 0) item.path.substring(dotIndex).lowercase() else ""
                            // A path without a dot gets an empty extension, so only "ALL" matches it.
                            if (albumNames.contains(item.albumName)) {
                                for (album in albums) {
                                    if (album.name == item.albumName) {
                                        item.albumId = album.id
                                        // A rejected image still gets the album id but is added to
                                        // no list.
                                        if (filter == "ALL" || extension == filter) {
                                            album.albumPhotos.add(item)
                                            holder.photosPresenter.fragment.allPhotos.add(item)
                                        }
                                        break
                                    }
                                }
                            } else {
                                // A new album is built for each unseen folder but kept only if
                                // this image passes the filter. Otherwise the folder's next
                                // matching image starts it again. Example: with filter ".png" and
                                // a folder holding a newer a.jpg then b.png, the album's id and
                                // cover come from b.png.
                                val album = GalleryAlbum()
                                album.id = item.index
                                item.albumId = album.id
                                album.name = item.albumName
                                album.coverUri = item.path
                                if (filter == "ALL" || extension == filter) {
                                    album.albumPhotos.add(item)
                                    holder.photosPresenter.fragment.allPhotos.add(item)
                                    albums.add(album)
                                    albumNames.add(item.albumName)
                                }
                            }
                        } while (cursor.moveToNext())
                    }
                } else {
                    // A null or empty cursor calls onLoadStart here, and the finally block then
                    // reports an empty list.
                    holder.photosPresenter.fragment.albumLoadListener().onLoadStart()
                }
            } catch (e: Exception) {
                Log.e("IMAGE PICKER", e.toString())
            } finally {
                // The cursor is closed whether or not the scan completes.
                cursor?.close()
                // This runs on the background thread, so the listener must move any UI work to the
                // main thread itself.
                holder.photosPresenter.fragment.albumLoadListener().onLoadFinished(albums)
            }
        }
    }

}
