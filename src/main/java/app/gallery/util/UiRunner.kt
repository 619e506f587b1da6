/*
 * Runs blocks on a held context's UI thread through Action, and does nothing while the context is
 * null.
 */
package app.gallery.util

import android.content.Context
import org.jetbrains.anko.runOnUiThread

class UiRunner(
    var context: Context?
)
{
    @JvmName("runOnUiThread")
    fun runOnUiThread(block: () -> Unit)
    {
        context?.runOnUiThread(Action(block))
    }
}
