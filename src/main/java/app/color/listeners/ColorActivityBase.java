/*
 * Holder subclass whose constructor takes an Activity but keeps no reference to it.
 */
package app.color.listeners;

import android.app.Activity;

import app.blur.util.Holder;

public class ColorActivityBase<V> extends Holder<V> {
    public ColorActivityBase(Activity activity) {
    }
}
