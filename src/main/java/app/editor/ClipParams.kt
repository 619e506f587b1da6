package app.editor

class ClipParams(
    var label: String,
    var startMs: Int,
    var width: Int,
    var height: Int
) {
    /**
     * Both trim offsets start at zero and are not set by the constructor.
     */
    var trimStart = 0
    var trimEnd = 0

    companion object{
        var defaultWidth = 0f
        var defaultHeight = 0f
    }

}
