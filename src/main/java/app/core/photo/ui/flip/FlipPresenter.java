package app.core.photo.ui.flip;

import android.app.Activity;
import android.graphics.Bitmap;

import app.blur.util.Holder;

/**
 * State of the flip screen: the preview bitmap as shown (already flipped) and which flips are on.
 */
public class FlipPresenter<V> extends Holder<V> {
    public final Activity activity;
    public Bitmap bitmap;
    public boolean hFlip;
    public boolean vFlip;

    public FlipPresenter(Activity activity) {
        this.activity = activity;
    }
}
