/*
 * Holds the mutable state of one placed editor item. This covers its bitmap, transform, timing,
 * stacking order, lock and visibility flags, plus links to its view, touch listener and optional
 * OpenCV mask.
 */
package app.editor.props

import android.graphics.Bitmap
import android.view.View
import app.gesture.StickerTouchListener
import com.melbeza.photoEdit.model.DrawnViewProps
import com.melbeza.videoEditor.Player
import org.opencv.core.Mat

class ItemState {

    @JvmField var id: Int = -1

    @JvmField var label: String? = null

    @JvmField var bitmap: Bitmap? = null
    @JvmField var flipped = false

    @JvmField var rotation = 0f

    /**
     * The default is a quarter of the player's total duration at construction, truncated to an
     * integer before conversion, so a total of 10 gives 2.0.
     */
    @JvmField var duration = (Player.getTotalDuration().toInt() / 4).toFloat()

    @JvmField var scaleX = 0f

    @JvmField var scaleY = 0f

    @JvmField var translateX = 0f

    @JvmField var translateY = 0f

    @JvmField var alpha = 0f

    @JvmField var zoom = 1f

    @JvmField var pivotX = 0.0f

    @JvmField var zOrder = 0

    @JvmField var locked = false

    @JvmField var props: DrawnViewProps? = null

    @JvmField var visible = true
    @JvmField var layer: StickerTouchListener? = null
    @JvmField var sourcePath: String? = null

    @JvmField var mask: Mat? = null
    @JvmField var view: View? = null

}
