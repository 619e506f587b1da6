/*
 * Runnable posted by BlurController.showDelayed that changes the blur shape according to mode.
 * Mode 1 records the visible flag and, when it is true, resets the tracking points and angle and
 * recentres. It then draws the square at radius 40, shows the view, and reports the centre and
 * CircleBlur to the callback. Modes 2 and 3 only hide or show the view, and other values do
 * nothing.
 */
package app.blur.circle;

import android.view.View;

import com.melbeza.photoEdit.model.Point;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class CircleShowTask implements Runnable {

    public final BlurController controller;

    public final int mode;

    public final boolean visible;

    public CircleShowTask(BlurController controller, int mode, boolean visible) {
        this.controller = controller;
        this.mode = mode;
        this.visible = visible;
    }

    @Override
    public final void run() {
        BlurController controller = this.controller;
        int mode = this.mode;
        boolean visible = this.visible;

        // 1: reset and show the shape, 2: hide the view, 3: show the view again
        switch (mode) {
            case 1:
                controller.state.circleVisible = visible;
                if (visible) {
                    // Fresh points discard any earlier drag; pointD and lastPoint are not reset.
                    controller.state.dragPoint = new Point();
                    controller.state.startPoint = new Point();
                    controller.state.endPoint = new Point();
                    controller.state.pointC = new Point();
                    controller.state.angle = 0F;

                    // Each center coordinate is half of its own side, e.g. 1080x720 gives
                    // (540, 360).
                    if (controller.state.width > controller.state.height) {
                        float half = controller.state.width / 2;
                        controller.state.center.setPoint(half, controller.state.height / 2);
                    } else {
                        float half = controller.state.height / 2;
                        controller.state.center.setPoint(controller.state.width / 2, half);
                    }

                    // This draws with the state's previous radius; the drawCircle call below then
                    // overwrites it at radius 40.
                    controller.state.updateCircle();
                }

                // Radius 40, shape type 1, the redraw, VISIBLE and the callback all apply even
                // when visible is false.
                controller.state.radius = 40F;
                controller.blurView.setShapeType(1);
                controller.blurView.drawCircle(controller.width / 2, controller.height / 2, 40F, 0F);
                controller.blurView.setVisibility(View.VISIBLE);
                // The callback receives integer half sides, for example (540, 360) for 1080x720,
                // together with the CircleBlur just updated.
                controller.listener.onBlur(controller.width / 2, controller.height / 2, controller.blurView.getCircle());
                break;
            case 2:
                // INVISIBLE keeps the view's layout space, unlike GONE.
                controller.blurView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                controller.blurView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
