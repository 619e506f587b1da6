/*
 * Holds the owning activity plus an optional working bitmap, which SaveDrawClickListener recycles
 * and nulls before finishing the activity.
 */
package app.draw.listeners;

import android.app.Activity;
import android.graphics.Bitmap;

import app.blur.util.Holder;

public class DrawSession<V> extends Holder<V> {

    public final Activity activity;

    public DrawSession(Activity activity) {
        this.activity = activity;
    }

    public Bitmap bitmap;
}
