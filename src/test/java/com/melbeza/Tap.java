package com.melbeza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger on the screen: touches go to the window's root view at a point, which hit-tests them as a device does. */
public final class Tap {
    private Tap() {
    }

    /** Taps v at its centre through its window; fails when v doesn't show there (hidden, 0x0 or outside the window). */
    public static void on(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        assertTrue(v + " doesn't show", shows(v)
                && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        at(root, x, y);
    }

    /** Whether v shows in its window: on screen and not 0 x 0. */
    public static boolean shows(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }

    /** Taps the window that root is the root view of at (x, y). */
    public static void at(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
