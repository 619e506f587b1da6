/*
 * Lets a view's redraw request be posted as a Runnable.
 */
package app.timeline.ui

import android.view.View

class InvalidateRunnable(val view: View):Runnable {
    override fun run() {
        view.invalidate()
    }
}
