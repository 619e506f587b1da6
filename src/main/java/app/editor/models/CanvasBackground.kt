/*
 * Holds an RGB background color with an optional type and title.
 */
package app.editor.models

data class CanvasBackground(val red:Int, val green:Int, val blue:Int, val type:String?, val title:String?)
