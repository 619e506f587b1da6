package app.editor.models

/**
 * toString prints the class as Canvas, not Canvas2, in logs.
 */
data class Canvas2(val title:String?, val width:Int, val height:Int) {

    override fun toString(): String {
        return "Canvas(title=$title, width=$width, height=$height)"
    }
}
