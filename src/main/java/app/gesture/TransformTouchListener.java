package app.gesture;

import android.view.View;

import app.listeners.TouchActionListener;

/**
 * Moves, scales and rotates the view it is set on, and tells the listener when a transform starts
 * and ends, and of a long press.
 */
public class TransformTouchListener extends TouchTransform {
    public final TouchActionListener listener;

    public TransformTouchListener(float minScale, float maxScale, TouchActionListener listener) {
        super(minScale, maxScale);
        this.listener = listener;
    }

    @Override
    void onGestureStart(View view) {
        listener.onTransformStart();
    }

    @Override
    void onGestureEnd(View view) {
        listener.onTransformEnd();
    }

    @Override
    void onLongPress(View view) {
        listener.onLongPress();
    }
}
