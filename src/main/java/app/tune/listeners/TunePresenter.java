/*
 * Holder subclass whose constructor ignores the activity it is given and stores nothing.
 */
package app.tune.listeners;

import android.app.Activity;

import app.blur.util.Holder;

public class TunePresenter extends Holder {
    public TunePresenter(Activity activity) {}
}
