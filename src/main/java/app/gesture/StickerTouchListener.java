package app.gesture;

import android.view.View;

import app.listeners.ScaleListener;

/**
 * Moves, scales and rotates a sticker or text view. The callbacks and the edit listener are told
 * of taps, long presses and when a gesture starts and ends; at each end the scale listener gets
 * the view's scale. The first flag, the mode, the index and the animated flag are taken as the
 * callers pass them; nothing here depends on them.
 */
public class StickerTouchListener extends TouchTransform {
    public final ScaleListener scaleListener;
    public StickerCallbacks callbacks;
    public StickerCallbacks editListener;

    public StickerTouchListener(boolean flag, float minScale, float maxScale, ScaleListener scaleListener) {
        super(minScale, maxScale);
        this.scaleListener = scaleListener;
    }

    public StickerTouchListener(boolean flag, float minScale, float maxScale, ScaleListener scaleListener, StickerMode mode, int index, Boolean animated) {
        this(flag, minScale, maxScale, scaleListener);
    }

    @Override
    void onGestureStart(View view) {
        if (callbacks != null) callbacks.onGestureStart();
        if (editListener != null) editListener.onGestureStart();
    }

    @Override
    void onGestureEnd(View view) {
        if (callbacks != null) callbacks.onGestureEnd();
        if (editListener != null) editListener.onGestureEnd();
        if (scaleListener != null) scaleListener.onScale(view.getScaleX());
    }

    @Override
    void onTap(View view) {
        if (callbacks != null) callbacks.onTap();
        if (editListener != null) editListener.onTap();
    }

    @Override
    void onLongPress(View view) {
        if (callbacks != null) callbacks.onLongPress();
        if (editListener != null) editListener.onLongPress();
    }

    public enum StickerMode {
        STICKER, TEXT
    }

    public interface StickerCallbacks {
        default void onTap() {
        }

        default void onLongPress() {
        }

        default void onGestureStart() {
        }

        default void onGestureEnd() {
        }
    }
}
