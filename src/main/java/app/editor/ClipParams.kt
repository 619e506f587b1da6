/*
 * Mutable holder for a clip's label, start, size and trims, with companion-wide default width and
 * height.
 */
package app.editor

class ClipParams(
    @JvmField var label: String,
    @JvmField var startMs: Int,
    @JvmField var width: Int,
    @JvmField var height: Int
) {
    @JvmField var trimStart = 0
    @JvmField var trimEnd = 0

    companion object{
        @JvmField var defaultWidth = 0f
        @JvmField var defaultHeight = 0f
    }

}
