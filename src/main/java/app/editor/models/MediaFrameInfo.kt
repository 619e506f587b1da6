/*
 * Carries start x, width, first frame index and frame count together.
 */
package app.editor.models

data class MediaFrameInfo(val startFrameXPos:Int, val mediaFrameWidth:Int, val firstFrameIndex:Int, val FramesCount:Int)
