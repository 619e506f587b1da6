/*
 * Sets up the adjustable blur shape over an image area. It builds a BlurState and a CircleBlurView
 * of the given size, centres the view hidden in the container, links state, view and callback, and
 * draws the initial shape. showDelayed later posts a CircleShowTask that resets, hides or shows
 * that view.
 */
package app.blur.circle;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.melbeza.photoEdit.ui.filters.FilterActivity.BlurCallback;

public class BlurController {
    public Activity activity;

    public int width;

    public int height;

    public RelativeLayout container;

    public CircleBlurView blurView;

    public BlurState state;

    public double ratio;

    public final BlurCallback listener;

    public int shapeType = 0;

    public BlurController(Activity activity, int width, int height, BlurCallback listener, int shapeType, RelativeLayout container) {
        this.listener = listener;
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.shapeType = shapeType;
        this.container = container;
        state = new BlurState(this.width, this.height);

        // whole-number ratio of the longer side to the shorter one
        if (this.width > this.height) {
            // Integer division truncates before the value widens to double; for example, 1080x720
            // gives 1.0, not 1.5, and equal sides also give 1.
            ratio = this.width / this.height;
        } else {
            ratio = this.height / this.width;
        }

        blurView = new CircleBlurView(this.activity, this.width, this.height, ratio, this.shapeType);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.width, this.height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        blurView.setLayoutParams(params);
        // The first drawing is at the centre with radius 40 and no rotation; for example, 1080x720
        // gives (540, 360).
        blurView.drawCircle(this.width / 2, this.height / 2, 40F, 0F);
        // The view stays hidden until a CircleShowTask with mode 1 or 3 shows it.
        blurView.setVisibility(View.GONE);
        container.addView(blurView);
        state.view = blurView;
        state.filterListener = listener;
        // This redraws at the state's centre with its radius of 100, replacing the radius-40
        // drawing above. It relies on state.view having been set just before; otherwise it throws
        // NullPointerException.
        state.updateCircle();
    }

    /**
     * Even a zero delay defers the task to a later pass of the looper. new Handler() requires the
     * calling thread to have a Looper.
     */
    public void showDelayed(int type, boolean flag) {
        (new Handler()).postDelayed(new CircleShowTask(this, type, flag), 0L);
    }
}
