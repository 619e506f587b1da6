/*
 * Names the track kinds; sticker ends are reported one tick lower.
 */
package app.timeline.ui

enum class TrackType{
    STICKER,
    AUDIO
}
