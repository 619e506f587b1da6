/*
 * A Holder bound to the Activity that the preview runs in.
 */
package app.render.preview

import android.app.Activity
import app.blur.util.Holder

class PreviewContext<V> internal constructor(val activity: Activity) : Holder<V>()
