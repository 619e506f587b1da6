/*
 * onTouch maps each event into parent coordinates, feeds it to a GestureDetector for taps and long
 * presses, then updates the view's translation, scale and rotation itself. lastX and lastY hold
 * the previous anchor, one finger or the midpoint of two. The start fields snapshot the pinch when
 * the second finger lands, so scale and rotation are measured against that snapshot rather than
 * added up move by move.
 */
package app.gesture;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales (between minScale and maxScale) and rotates
 * it with two. Points are taken in the parent's coordinates, so the view's own transform does not
 * feed back into the gesture. Subclasses are told when a gesture starts and ends, and of taps and
 * long presses.
 */
abstract class TouchTransform implements View.OnTouchListener {
    final float minScale;
    final float maxScale;

    /**
     * Created on the first touch from the touched view's context, since the constructor has none;
     * it is then reused for every later event.
     */
    private GestureDetector detector;
    private float lastX, lastY;
    private float startSpacing, startAngle, startScale, startRotation;

    TouchTransform(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    void onGestureStart(View view) {
    }

    void onGestureEnd(View view) {
    }

    void onTap(View view) {
    }

    void onLongPress(View view) {
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onTap(view);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    TouchTransform.this.onLongPress(view);
                }
            });
        }
        // The event comes in the view's own coordinates; mapping it through the view's transform
        // gives the parent's.
        Matrix matrix = new Matrix();
        // Same order as View applies its own properties: scale and rotate about the pivot, then
        // translate; another order would misplace points on a rotated view.
        matrix.postScale(view.getScaleX(), view.getScaleY(), view.getPivotX(), view.getPivotY());
        matrix.postRotate(view.getRotation(), view.getPivotX(), view.getPivotY());
        matrix.postTranslate(view.getTranslationX(), view.getTranslationY());
        // A copy is transformed so the caller's event keeps view coordinates; the copy is recycled
        // at the end.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(matrix);
        detector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                onGestureStart(view);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger snapshots the pinch; a third changes nothing, and moves
                // keep using pointers 0 and 1.
                if (e.getPointerCount() == 2) {
                    startSpacing = spacing(e);
                    startAngle = angle(e);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    lastX = (e.getX(0) + e.getX(1)) / 2;
                    lastY = (e.getY(0) + e.getY(1)) / 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX(0);
                float y = e.getY(0);
                if (e.getPointerCount() >= 2) {
                    x = (e.getX(0) + e.getX(1)) / 2;
                    y = (e.getY(0) + e.getY(1)) / 2;
                    if (startSpacing > 0) {
                        // Fingers 100 apart at the snapshot and 150 now give startScale times 1.5,
                        // clamped into the range; a start spacing of 0 skips scaling and avoids
                        // dividing by zero.
                        float scale = Math.max(minScale, Math.min(maxScale, startScale * spacing(e) / startSpacing));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(e) - startAngle);
                }
                // Translation adds only the anchor's movement since the last event, which is why
                // POINTER_DOWN and POINTER_UP reset lastX and lastY when the anchor switches
                // between one finger and the midpoint.
                view.setTranslationX(view.getTranslationX() + x - lastX);
                view.setTranslationY(view.getTranslationY() + y - lastY);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on moving the view.
                int left = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(left);
                lastY = e.getY(left);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel also ends the gesture, so subclasses get onGestureEnd even when a parent
                // takes the touch away.
                onGestureEnd(view);
                break;
        }
        e.recycle();
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
