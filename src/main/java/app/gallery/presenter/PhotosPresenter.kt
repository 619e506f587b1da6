/*
 * Ties a photos fragment to an albums holder that points back here.
 */
package app.gallery.presenter

import app.gallery.model.holder.AlbumsHolder
import com.picker.gallery.view.PhotosFragment

class PhotosPresenter(var fragment: PhotosFragment) {

    val photosHolder = AlbumsHolder(this)
}
