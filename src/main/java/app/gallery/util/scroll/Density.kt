/*
 * Converts dp and sp sizes to whole pixels from the display metrics, dropping fractions: 10 dp at
 * density 2.75 gives 27.
 */
package app.gallery.util.scroll

import android.content.res.Resources
import android.util.TypedValue

internal fun dpToPx(resources: Resources, dp: Float): Int {
    return (dp * resources.displayMetrics.density).toInt()
}

internal fun spToPx(resources: Resources, sp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()
}
