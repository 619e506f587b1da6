/*
 * Presenter that holds the host activity and a mode value; the constructor replaces the field
 * default of 1 with 2.
 */
package app.blur.action;

import android.app.Activity;

import app.blur.util.Holder;

import java.util.LinkedList;

public class BlurPresenter<V> extends Holder<V> {
    public int mode = 1;
    public final Activity activity;

    public BlurPresenter(final Activity activity) {
        mode = 2;
        new LinkedList<>();
        this.activity = activity;
    }
}
