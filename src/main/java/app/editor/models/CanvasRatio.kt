package app.editor.models

/**
 * toString prints the class as Canvas, not CanvasRatio, in logs.
 */
data class CanvasRatio(val title:String?, val width:Int, val height:Int) {

    override fun toString(): String {
        return "Canvas(title=$title, width=$width, height=$height)"
    }
}
