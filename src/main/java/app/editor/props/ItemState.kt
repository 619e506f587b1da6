package app.editor.props

import android.graphics.Bitmap
import android.view.View
import app.gesture.StickerTouchListener
import com.melbeza.photoEdit.model.DrawnViewProps
import com.melbeza.videoEditor.Player
import org.opencv.core.Mat

class ItemState {

    var id: Int = -1

    var label: String? = null

    var bitmap: Bitmap? = null
    var flipped = false

    var rotation = 0f

    /**
     * A quarter of the player's total duration, truncated to Int before dividing; for example,
     * 10.9 becomes 10, then 2, then 2.0f.
     */
    var duration = (Player.getTotalDuration().toInt() / 4).toFloat()

    var scaleX = 0f

    var scaleY = 0f

    var translateX = 0f

    var translateY = 0f

    var alpha = 0f

    var zoom = 1f

    var pivotX = 0.0f

    var zOrder = 0

    var locked = false

    var props: DrawnViewProps? = null

    var visible = true
    var layer: StickerTouchListener? = null
    var sourcePath: String? = null

    var mask: Mat? = null
    var view: View? = null

}
