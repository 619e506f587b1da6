/*
 * Registers itself as the given view's touch listener in the constructor, so building it is enough
 * to wire it up. Each touch goes to a GestureDetector that calls back into this class.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.listeners.ActionListener;

/**
 * Set on the view it is given; a downward fling on that view calls the listener.
 */
public class FlingTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public final ActionListener listener;
    private final GestureDetector detector;

    public FlingTouchListener(Context context, View view, ActionListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, this);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here would make the detector drop the rest of the gesture, and onFling
        // would never be reached.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Positive velocityY points down the screen; velocities of 300 and 900 fire, while 300 and
        // -900, or 1000 and 900, do not.
        if (velocityY > 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
            listener.onAction();
            return true;
        }
        return false;
    }
}
