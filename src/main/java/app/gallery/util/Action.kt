/*
 * Wraps a block as a context callback that runs it and logs any thrown Exception instead of
 * propagating it.
 */
package app.gallery.util

import android.content.Context
import android.util.Log

class Action(val action: () -> Unit)

: (Context) -> Unit
{
    override fun invoke(ctx: Context)
    {
        try {
            action()
        } catch (e: Exception) {
            Log.e("runonui", e.toString())
            e.printStackTrace()
        }
    }
}
