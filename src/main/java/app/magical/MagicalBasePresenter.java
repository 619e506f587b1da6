/*
 * Generic Holder subclass that adds no fields or behaviour of its own.
 */
package app.magical;

import android.app.Activity;

import app.blur.util.Holder;

public class MagicalBasePresenter<V> extends Holder<V> {

    public MagicalBasePresenter(Activity activity) {
        super();
    }
}
