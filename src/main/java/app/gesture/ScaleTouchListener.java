package app.gesture;

import android.view.View;

import app.listeners.StateListener;

/**
 * Moves, scales and rotates the view it is set on; the listener gets state 1 when a gesture
 * starts and 2 when it ends, and the tap callback, where one is set, each tap.
 */
public class ScaleTouchListener extends TouchTransform {
    public final StateListener listener;
    public TapCallback tapCallback;

    public ScaleTouchListener(float minScale, float maxScale, StateListener listener) {
        super(minScale, maxScale);
        this.listener = listener;
    }

    @Override
    void onGestureStart(View view) {
        listener.onState(1);
    }

    @Override
    void onGestureEnd(View view) {
        listener.onState(2);
    }

    @Override
    void onTap(View view) {
        if (tapCallback != null) {
            tapCallback.onTap(view);
        }
    }

    public interface TapCallback {
        void onTap(View view);
    }
}
