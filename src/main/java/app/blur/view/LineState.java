/*
 * Holds the line-mode gesture state that BlurController changes and redraw paints through
 * LineBlurView: center, rotation in degrees, line spacing, pinch baseline, drag anchor and tap
 * detection.
 */
package app.blur.view;

import com.melbeza.photoEdit.model.Point;

import app.listeners.BlurListener;

public class LineState {
    public Point centerPoint;
    public Point startPointA = new Point();
    public Point currentPointA = new Point();
    public Point startPointB = new Point();
    public Point currentPointB = new Point();
    public Point downPoint = new Point();
    public Point movePoint = new Point();
    public float rotation = 0;
    public float lineWidth;
    public double lastDistance;
    public boolean moved;
    public BlurListener renderer;
    public long downTime;
    public LineBlurView lineView;

    /**
     * Both center coordinates use half the larger side, and the spacing is 0.375 of that side:
     * 1080 by 1920 gives center (960, 960) and width 720.
     */
    public LineState(int widthScreen, int heightScreen) {
        centerPoint = new Point();
        if (widthScreen > heightScreen) {
            centerPoint.setPoint((float) (widthScreen / 2), (float) (widthScreen / 2));
            lineWidth = widthScreen * .375f;
        } else {
            centerPoint.setPoint((float) (heightScreen / 2), (float) (heightScreen / 2));
            lineWidth = heightScreen * .375f;
        }
    }

    public final void redraw() {
        lineView.drawLines(centerPoint.x, centerPoint.y,
                rotation, lineWidth);
        lineView.invalidate();
    }
}
