/*
 * Sets up the blur overlay for an activity. It sizes the layout_blur container to the given width
 * and height, then creates a BlurController and a hidden BlurView inside that container, and links
 * the two so that refresh can redraw. selectShape then switches the shape, redraws the outline at
 * the centre with a size suited to that shape, shows the overlay and reports the resulting
 * CircleBlur geometry to the BlurListener.
 */
package app.blur;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melbeza.R;

import app.listeners.BlurListener;

public class BlurManager {
    public Activity activity;
    public BlurController blurController;
    public BlurView blurView;
    public RelativeLayout container;
    public final BlurListener host;
    public int shape = 0;
    public int width;
    public int height;
    public double scale;

    public BlurManager(Activity activity, int width, int height, BlurListener blurListener, int shape) {
        this.host = blurListener;
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.container = (RelativeLayout) activity.findViewById(R.id.layout_blur);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
        // FrameLayout params assume layout_blur sits in a FrameLayout.
        layoutParams.gravity = Gravity.CENTER;
        this.container.setLayoutParams(layoutParams);
        this.blurController = new BlurController(this.width, this.height);
        // Scale is the long side divided by the short side in int arithmetic before the cast. So
        // 1080x720 gives 1.0 and 2000x500 gives 4.0. A zero width or height throws
        // ArithmeticException.
        if (this.width > this.height) {
            this.scale = (double) (this.width / this.height);
        } else {
            this.scale = (double) (this.height / this.width);
        }
        this.blurView = new BlurView(activity, this.width, this.height, this.scale, shape);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.width, this.height);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.blurView.setLayoutParams(layoutParams2);
        // Draws the first outline at the centre with size 100 and no rotation, the same values as
        // the controller's starting radius and angle.
        this.blurView.drawBlur((float) (this.width / 2), (float) (this.height / 2), 100.0f, 0.0f);
        // The overlay stays hidden until selectShape.
        this.blurView.setVisibility(View.GONE);
        this.container.addView(this.blurView);
        // blurView must be set before refresh, because refresh draws through it. Here refresh
        // repeats the same outline using the controller's defaults.
        this.blurController.blurView = this.blurView;
        this.blurController.host = blurListener;
        this.blurController.refresh();
    }

    public void selectShape(int i) {
        // Rotation is reset on every call, even for a shape value outside 0 to 3, which changes
        // nothing else.
        this.blurController.angle = 0.0f;
        if (i == 0) {
            // setMode(0) sets the controller radius to 250, matching the size drawn below, so a
            // later refresh keeps the same outline.
            this.blurController.setMode(0);
            this.blurView.setShapeType(0);
            this.blurView.drawBlur((float) (this.width / 2), (float) (this.height / 2), 250.0f, 0.0f);
            this.blurView.setVisibility(View.VISIBLE);
            // The listener receives the shape index, false, and the view's CircleBlur as just
            // updated by drawBlur.
            this.host.onCircleBlur(0, false, this.blurView.getCircle());
        } else if (i == 1) {
            // Shapes 1 to 3 use size 40, which draws their rectangles at base size because
            // BlurView grows them by size/40.
            this.blurController.setMode(1);
            this.blurView.setShapeType(1);
            this.blurView.drawBlur((float) (this.width / 2), (float) (this.height / 2), 40.0f, 0.0f);
            this.blurView.setVisibility(View.VISIBLE);
            this.host.onCircleBlur(1, false, this.blurView.getCircle());
        } else if (i == 2) {
            this.blurController.setMode(2);
            this.blurView.setShapeType(2);
            this.blurView.drawBlur((float) (this.width / 2), (float) (this.height / 2), 40.0f, 0.0f);
            this.blurView.setVisibility(View.VISIBLE);
            this.host.onCircleBlur(2, false, this.blurView.getCircle());
        } else if (i == 3) {
            this.blurController.setMode(3);
            this.blurView.setShapeType(3);
            this.blurView.drawBlur((float) (this.width / 2), (float) (this.height / 2), 40.0f, 0.0f);
            this.blurView.setVisibility(View.VISIBLE);
            this.host.onCircleBlur(3, false, this.blurView.getCircle());
        }
    }
}
