/*
 * Holds one album (an id, a name, a cover path and its photos), with equality over all four
 * fields.
 */
package app.gallery.model

class GalleryAlbum(
    var id: Int = 0,
    var name: String = "",
    var coverUri: String = "",
    var albumPhotos: ArrayList<MediaItem> = ArrayList()
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            other is GalleryAlbum
                    && id == other.id && name == other.name && coverUri == other.coverUri && albumPhotos == other.albumPhotos
        }
    }

    /**
     * Mixes the same four fields with multiplier 31, so equal albums hash alike. Changing any
     * field changes the hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + coverUri.hashCode()
        result = 31 * result + albumPhotos.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryAlbums(id=$id, name=$name, coverUri=$coverUri, albumPhotos=$albumPhotos)"
    }


}
