/*
 * Receives a chosen canvas ratio, or a chosen background type with its red, green and blue.
 */
package app.editor.callback

interface CanvasActionListener {
    fun onCanvasChanged(position: Int, width: Int, height: Int, title: String)
    fun onBackgroundChanged(
        selectedPosition: Int,
        type: String,
        red: Int,
        green: Int,
        blue: Int
    )
}
