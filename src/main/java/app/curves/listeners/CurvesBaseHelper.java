/*
 * Holder subclass whose constructor takes an Activity but keeps no reference to it.
 */
package app.curves.listeners;

import android.app.Activity;

import app.blur.util.Holder;

public class CurvesBaseHelper<V> extends Holder<V> {
    public CurvesBaseHelper(Activity activity) {
    }
}
