/*
 * Holds the circle-mode gesture state that BlurController updates and repaints through redraw:
 * center, radius, drag anchor, tap detection and pinch baseline.
 */
package app.blur.view;

import com.melbeza.photoEdit.model.Point;

import app.listeners.BlurListener;

public class CircleState {
    public boolean dragged;
    public Point centerPoint = new Point();
    public Point startPoint = new Point();
    public Point movePoint = new Point();
    public float radius;
    public double lastDistance = 1;
    public BlurListener renderer;
    public long downTime;
    public CircleOverlayView circleView;

    public boolean limitScale = false;

    /**
     * A ratio above 1 puts the center at (width, height); otherwise at integer halves, so 1081 by
     * 1921 gives (540, 960).
     */
    public CircleState(int widthScreen, int heightScreen, double ratio, boolean aniso) {
        if (ratio > 1)
            centerPoint.setPoint((float) (widthScreen), (float) (heightScreen));
        else
            centerPoint.setPoint((float) (widthScreen / 2), (float) (heightScreen / 2));
        radius = 150;

        limitScale = aniso;
    }

    public final void redraw() {
        circleView.drawCircle(centerPoint.x,
                centerPoint.y,
                radius);
        circleView.invalidate();
    }
}
