/*
 * Mutable geometry for the blur shape: centre, radius, angle, several tracking points and flags,
 * plus the view to draw on and a blur callback. updateCircle pushes the centre, radius and angle
 * to the view, and distance measures the gap between two touch pointers.
 */
package app.blur.circle;

import android.view.MotionEvent;

import com.melbeza.photoEdit.model.Point;

import com.melbeza.photoEdit.ui.filters.FilterActivity.BlurCallback;

public class BlurState {

    public final int width;

    public final int height;

    public CircleBlurView view;

    public Point startPoint;

    public Point endPoint;

    public Point pointC;

    public Point pointD;

    public Point center;

    public Point dragPoint;

    public BlurCallback filterListener;

    public Point lastPoint;

    public float radius;

    public boolean circleVisible;

    public float angle;

    public long timestamp;

    public double scale;

    public boolean flag;

    public BlurState(int width, int height) {
        this.startPoint = new Point();
        this.endPoint = new Point();
        this.pointC = new Point();
        this.pointD = new Point();
        this.center = new Point();
        this.dragPoint = new Point();
        this.lastPoint = new Point();
        this.radius = 100F;
        this.width = width;
        this.height = height;
        this.angle = 0F;

        // The centre uses integer halves of the sides; for example, 1081x720 gives (540, 360).
        this.center.setPoint(width / 2, height / 2);
    }

    /**
     * The event must hold at least two pointers; for example, pointers at (0,0) and (3,4) give 5.
     */
    public static double distance(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(y * y + x * x);
    }

    public final void updateCircle() {
        // view must be assigned first, as BlurController does; otherwise this throws
        // NullPointerException.
        this.view.drawCircle(this.center.x, this.center.y, this.radius, this.angle);
        this.view.invalidate();
    }
}
