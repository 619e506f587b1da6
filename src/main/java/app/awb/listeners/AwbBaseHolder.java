/*
 * Generic Holder subclass whose constructor takes an Activity but keeps nothing from it.
 */
package app.awb.listeners;

import android.app.Activity;

import app.blur.util.Holder;

public class AwbBaseHolder<V extends Object> extends Holder<V> {

    public AwbBaseHolder(Activity activity) {
    }
}
