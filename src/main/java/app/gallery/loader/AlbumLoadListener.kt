/*
 * Receives notice that an album load started, then the finished album list.
 */
package app.gallery.loader

import app.gallery.model.GalleryAlbum

interface AlbumLoadListener {
    fun onLoadStart()
    fun onLoadFinished(albums: ArrayList<GalleryAlbum>)
}
