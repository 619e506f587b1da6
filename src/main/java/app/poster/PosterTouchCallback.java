package app.poster;

import app.gesture.ScaleTouchListener;

/**
 * Tap callback for slot photos. It keeps the object it is given.
 */
public class PosterTouchCallback implements ScaleTouchListener.TapCallback {
    public final Object callback;

    public PosterTouchCallback(Object callback) {
        this.callback = callback;
    }

}
