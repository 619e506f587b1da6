/*
 * Formats a length in milliseconds as a clock string from whole hours, minutes within the hour and
 * seconds within the minute.
 */
package app.gallery.util

import java.util.concurrent.TimeUnit

class DurationFormatter {
    fun formatDuration(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        var duration = ""
        // Lengths of minus one second or less fail this check and give an empty string.
        if (hours >= 0 && minutes >= 0 && seconds >= 0) {
            if (hours > 0) {
                // For example, 3,725,000 ms gives 1 h, 2 min and 5 s, formatted as "01:02:05".
                duration = (if (hours > 9) hours.toString() else "0" + hours).toString() + ":" + (if (minutes > 9) minutes.toString() else "0" + minutes).toString() + ":" + (if (seconds > 9) seconds.toString() else "0" + seconds).toString()
            } else if (hours == 0L && minutes > 0) {
                // For example, 125,000 ms gives "02:05".
                duration = (if (minutes > 9) minutes.toString() else "0" + minutes).toString() + ":" + (if (seconds > 9) seconds.toString() else "0" + seconds).toString()
            } else if (hours == 0L && minutes == 0L) {
                // Under a minute, a single leading zero is used, so 5,000 ms gives "0:05".
                duration = "0:" + if (seconds > 9) seconds.toString() else "0" + seconds
            }
        }
        return duration
    }
}
