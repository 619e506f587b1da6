/*
 * Holds a frame's width and height plus two bitmap slots, which are filled only by assigning the
 * properties after construction. Equality and hash both use width, height and both bitmaps, so
 * they agree. Replacing a bitmap changes the hash, which matters if the frame is stored in a hash
 * set or used as a map key.
 */
package app.editor.models

import android.graphics.Bitmap

class TimelineFrame(val width: Int, val height:Int, bitmap: Bitmap?, cachedBitmap: Bitmap?){

    // bitmaps start empty; the constructor arguments are not stored
    var bitmap: Bitmap? = null
    var cachedBitmap: Bitmap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineFrame) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (bitmap != other.bitmap) return false
        if (cachedBitmap != other.cachedBitmap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + (cachedBitmap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Frame(width=$width, hieght=$height, bitmap=$bitmap, Cachedbitmap=$cachedBitmap)"
    }

}
