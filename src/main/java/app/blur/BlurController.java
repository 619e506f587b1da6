/*
 * Holds the blur overlay's state (centre, radius, angle, mode) and redraws it through a BlurView.
 * refresh draws through blurView, so it works only after that field has been assigned.
 */
package app.blur;

import android.view.MotionEvent;

import com.melbeza.photoEdit.model.Point;

import app.listeners.BlurListener;

public class BlurController {
    public BlurView blurView;
    public double spacing;
    public boolean dragging;
    public long downTime;
    public BlurListener host;
    public Point downPoint = new Point();
    public Point movePoint = new Point();
    public Point centerPoint = new Point();
    public Point origin = new Point();
    public int mode = 0;
    public Point center = new Point();
    public Point offset = new Point();
    public Point anchor = new Point();
    public float radius = 100.0f;
    public float angle = 0.0f;

    /**
     * Returns the Euclidean distance between pointers 0 and 1, so the event must carry at least
     * two pointers. For example, pointers at (0, 0) and (3, 4) give 5.
     */
    public static double getSpacing(MotionEvent motionEvent) {
        float abs = Math.abs(motionEvent.getX(0) - motionEvent.getX(1));
        float abs2 = Math.abs(motionEvent.getY(0) - motionEvent.getY(1));
        return Math.sqrt((double) ((abs2 * abs2) + (abs * abs)));
    }

    /**
     * Centre is the middle of the view after integer halving, so 1080x720 gives (540, 360).
     */
    public BlurController(int width, int height) {
        this.center.setPoint((float) (width / 2), (float) (height / 2));
    }

    public final void refresh() {
        this.blurView.drawBlur(this.center.x, this.center.y, this.radius, this.angle);
        this.blurView.invalidate();
    }

    /**
     * Mode 0 sets radius 250 and any other mode sets 40. Nothing is redrawn here until refresh is
     * called.
     */
    public void setMode(int i) {
        this.mode = i;
        if (this.mode == 0) {
            this.radius = 250.0f;
        } else {
            this.radius = 40.0f;
        }
    }
}
