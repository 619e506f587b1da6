/*
 * Converts touches on the blur overlay into a line or circle blur shape and passes it to a
 * BlurListener. The static mode picks the handling: 1 drives LineState, 2 to 4 drive CircleState,
 * and other values consume touches without changes. initViews must run first, since it builds the
 * three overlay views inside layout_blur and links each state object to its view and renderer.
 * Gestures change a state object, whose redraw paints its view; lifting the last finger reports
 * the shape with the flag true, while setMode reports it with false.
 */
package app.blur.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melbeza.R;

import app.blur.circle.BlurState;
import app.listeners.BlurListener;

public class BlurController {

    /**
     * Static, so every instance and BlurTouchView share one value; initViews resets it to -1 and
     * setMode writes it.
     */
    public static int mode;

    public Activity activity;

    public Context appContext;

    public int width;
    public int height;

    public LineBlurView lineView;

    public BlurTouchView touchView;

    public CircleOverlayView circleOverlay;

    public BlurListener renderer;

    public int screenWidth;

    public RelativeLayout blurLayout;

    /**
     * Larger side divided by smaller, set in initViews; both overlay views divide their
     * coordinates by it.
     */
    public double ratio;

    /**
     * Each state object holds the view it redraws and the renderer, both assigned at the end of
     * initViews.
     */
    public LineState lineState;
    public CircleState circleState;

    /**
     * Copied into CircleState when initViews builds it, where it turns on the 150 to 2000 radius
     * clamp; changing this field later does not reach the existing CircleState.
     */
    public boolean limitScale = false;

    /**
     * Leaves limitScale false, so pinching the circle never clamps its radius.
     */
    public BlurController(Activity activity, int width, int height, BlurListener renderer) {
        this.renderer = renderer;
        this.activity = activity;

        this.width = width;
        this.height = height;

        initViews();
    }

    /**
     * Sets limitScale before initViews because CircleState copies the flag at construction; the
     * other order would leave the clamp off.
     */
    public BlurController(Activity activity, int width, int height, BlurListener renderer, boolean aniso) {
        this.renderer = renderer;
        this.activity = activity;

        this.width = width;
        this.height = height;

        this.limitScale = aniso;

        initViews();
    }

    /**
     * Always returns true, so the event counts as consumed in every mode, including 0 and -1 where
     * nothing changes. Line and circle handling share one pattern: a single finger drags the
     * center by the raw-coordinate step since the last event, a second finger sets a baseline for
     * pinch scaling, and a lifted extra finger marks the drag anchor stale so the remaining finger
     * does not make the center jump.
     */
    public boolean onTouch(MotionEvent event) {
        switch (mode) {
            case 1:
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates drive dragging, while view-relative getX and getY
                        // drive the two-finger angle.
                        lineState.downPoint.x = event.getRawX();
                        lineState.downPoint.y = event.getRawY();
                        lineState.startPointA.x = event.getX(0);
                        lineState.startPointA.y = event.getY(0);

                        // At ACTION_DOWN only one pointer is normally down, so pointer B is
                        // normally filled by ACTION_POINTER_DOWN instead.
                        if (event.getPointerCount() >= 2) {
                            lineState.startPointB.x = event.getX(1);
                            lineState.startPointB.y = event.getY(1);
                        }

                        // Only a first finger starts a tap candidate: moved is cleared and the
                        // clock for the 300 ms hold test starts.
                        if (event.getPointerCount() == 1) {
                            lineState.moved = false;
                            lineState.downTime = System.currentTimeMillis();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        lineState.startPointA.x = event.getX(0);
                        lineState.startPointA.y = event.getY(0);
                        if (event.getPointerCount() >= 2) {
                            lineState.startPointB.x = event.getX(1);
                            lineState.startPointB.y = event.getY(1);
                            // Baseline for the first pinch step; each two-finger move divides the
                            // new value by it and then replaces it.
                            lineState.lastDistance = BlurState.distance(event);
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // -1 marks the anchor stale: downPoint is not updated while two fingers
                        // move, so without this the next single-finger move would shift the center
                        // by the whole gap between the old anchor and the remaining finger.
                        lineState.downPoint.x = -1f;
                        lineState.downPoint.y = -1f;
                        break;

                    case MotionEvent.ACTION_UP:
                        // a tap without dragging moves the center to the tap position
                        if (event.getPointerCount() == 1 && !lineState.moved) {
                            lineState.centerPoint.x = event.getRawX();
                            lineState.centerPoint.y = event.getRawY();
                        }
                        // Sent whenever the last finger lifts, after a tap or a drag, with the
                        // LineBLur built by the most recent drawLines call and 1 as the mode.
                        renderer.onLineBlur(1, true, lineState.lineView.getLine());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Stale anchor after a finger lifted: this event only records the current
                        // position and moves nothing.
                        if (lineState.downPoint.x == -1f && lineState.downPoint.y == -1f) {

                            lineState.downPoint.x = event.getRawX();
                            lineState.downPoint.y = event.getRawY();

                        } else if (event.getPointerCount() == 1) {

                            lineState.movePoint.x = event.getRawX();
                            lineState.movePoint.y = event.getRawY();
                            // This counts as a drag when either axis changed or the finger has been
                            // down over 300 ms. A step of (5, 0) within 100 ms drags.
                            if ((Math.abs(lineState.movePoint.x - lineState.downPoint.x) > 1e-8
                                    || Math.abs(lineState.movePoint.y - lineState.downPoint.y) > 1e-8)
                                    || System.currentTimeMillis() - lineState.downTime > 300) {
                                if (!lineState.moved) lineState.moved = true;

                                lineState.movePoint.x = event.getRawX();
                                lineState.movePoint.y = event.getRawY();
                                // Adds only the step since the previous event, then moves the
                                // anchor here; center (500, 800), anchor (100, 100) and finger
                                // (130, 90) give center (530, 790) and anchor (130, 90).
                                lineState.centerPoint.x =
                                        lineState.movePoint.x - lineState.downPoint.x + lineState.centerPoint.x;
                                lineState.centerPoint.y =
                                        lineState.movePoint.y - lineState.downPoint.y + lineState.centerPoint.y;
                                lineState.downPoint.x = lineState.movePoint.x;
                                lineState.downPoint.y = lineState.movePoint.y;

                                lineState.redraw();
                            }
                        } else if (event.getPointerCount() == 2) {
                            // A two-finger move always counts as a drag, so the final lift does
                            // not re-center on the tap point.
                            lineState.moved = true;
                            lineState.currentPointA.x = event.getX(0);
                            lineState.currentPointA.y = event.getY(0);
                            lineState.currentPointB.x = event.getX(1);
                            lineState.currentPointB.y = event.getY(1);

                            // angle in degrees between the previous and the current two-finger vector
                            float startDx = lineState.startPointB.x - lineState.startPointA.x;
                            float startDy = lineState.startPointB.y - lineState.startPointA.y;
                            float currentDx = lineState.currentPointB.x - lineState.currentPointA.x;
                            float currentDy = lineState.currentPointB.y - lineState.currentPointA.y;
                            // The cosine is clamped to 0 through 1 before acos, so one step yields
                            // 0 to 90 degrees; Math.acos(-1.0) is pi, which turns radians into
                            // degrees. Start vector (100, 0) and current (100, 100) give cosine
                            // 10000 / 100 / 141.42 = 0.7071, so 45 degrees.
                            float deltaRotation = (float) ((float) Math.acos(Math.max(Math.min(
                                    (startDy * currentDy + startDx * currentDx)
                                            / Math.sqrt(startDy * startDy + startDx * startDx)
                                            / Math.sqrt(currentDy * currentDy + currentDx * currentDx), 1.0), 0.0))
                                    * 180.0F / Math.acos(-1.0));

                            // the sign of the cross product gives the direction of the rotation
                            if (startDx * currentDy - currentDx * startDy < 0.0F) {
                                // Skipped in the example above, whose cross product 100 * 100 -
                                // 100 * 0 = 10000 is positive, so that step stays +45 degrees.
                                deltaRotation = -deltaRotation;
                            }

                            // The two loops keep rotation within 0 to 360: 350 plus 20 gives 370,
                            // wrapped to 10.
                            lineState.rotation += deltaRotation;
                            while (lineState.rotation > 360) lineState.rotation -= 360;
                            while (lineState.rotation < 0) lineState.rotation += 360;

                            double newDistance = BlurState.distance(event);
                            // The ratio is against the previous step, not the gesture start, so
                            // the width compounds across events: lastDistance 200 and new distance
                            // 250 turn a width of 300 into 375.
                            double scaleRatio = newDistance / lineState.lastDistance;

                            lineState.lineWidth *= scaleRatio;
                            // The width never falls below 40, however far the fingers close.
                            lineState.lineWidth = Math.max(lineState.lineWidth, 40);

                            lineState.redraw();
                            // The new distance and pointer positions become the baseline of the
                            // next step, so each move measures only its own change in spread and
                            // angle.
                            lineState.lastDistance = newDistance;

                            lineState.startPointA.x = lineState.currentPointA.x;
                            lineState.startPointA.y = lineState.currentPointA.y;
                            lineState.startPointB.x = lineState.currentPointB.x;
                            lineState.startPointB.y = lineState.currentPointB.y;
                        }
                        break;
                }
                return true;
            case 2:
            case 3:
            case 4:
                // getAction equals ACTION_DOWN or ACTION_UP only for the first finger down and the
                // last finger up, since pointer actions carry index bits; the full outline
                // therefore shows for the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    circleOverlay.setOutCircleStatus(true);
                else if (event.getAction() == MotionEvent.ACTION_UP)
                    circleOverlay.setOutCircleStatus(false);

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        circleState.startPoint.x = event.getRawX();
                        circleState.startPoint.y = event.getRawY();
                        if (event.getPointerCount() == 1) {
                            circleState.dragged = false;
                            circleState.downTime = System.currentTimeMillis();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The baseline is taken only when exactly two fingers are down; a third
                        // finger leaves it unchanged.
                        if (event.getPointerCount() == 2) circleState.lastDistance = BlurState.distance(event);
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Same stale-anchor marker as in line mode, so the remaining finger
                        // re-anchors instead of jumping the center.
                        circleState.startPoint.x = -1f;
                        circleState.startPoint.y = -1f;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Only the last finger lifting counts; a tap without dragging moves the
                        // center to the tap point.
                        if (event.getPointerCount() == 1) {
                            if (!circleState.dragged) {
                                circleState.centerPoint.x = event.getRawX();
                                circleState.centerPoint.y = event.getRawY();
                            } else {
                                // Repaints with outlineVisible already false from above, so the
                                // full-radius outline drawn during the drag disappears.
                                circleState.redraw();
                            }
                        }
                        // Reports with 1 as the first argument in every circle mode, as line mode
                        // does.
                        renderer.onCircleBlur(1, true, circleState.circleView.getCircle());
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // Stale anchor after a finger lifted: re-anchor on this event without
                        // moving the circle.
                        if (circleState.startPoint.x == -1 && circleState.startPoint.y == -1) {

                            circleState.startPoint.x = event.getRawX();
                            circleState.startPoint.y = event.getRawY();

                        } else if (event.getPointerCount() == 1) {

                            circleState.movePoint.x = event.getRawX();
                            circleState.movePoint.y = event.getRawY();
                            if ((Math.abs(circleState.movePoint.x - circleState.startPoint.x) > 1e-8
                                    || Math.abs(circleState.movePoint.y - circleState.startPoint.y) > 1e-8)
                                    || System.currentTimeMillis() - circleState.downTime > 300) {
                                if (!circleState.dragged) circleState.dragged = true;
                                // Same incremental move as line mode: center plus the step since
                                // the last event, then the anchor advances.
                                circleState.centerPoint.x =
                                        circleState.movePoint.x - circleState.startPoint.x + circleState.centerPoint.x;
                                circleState.centerPoint.y =
                                        circleState.movePoint.y - circleState.startPoint.y + circleState.centerPoint.y;
                                circleState.startPoint.x = circleState.movePoint.x;
                                circleState.startPoint.y = circleState.movePoint.y;
                                circleState.redraw();
                            }
                        } else if (event.getPointerCount() == 2) {
                            circleState.dragged = true;
                            // The new radius is the previous radius times the spread ratio: radius
                            // 150, lastDistance 200 and new distance 300 give 225.
                            double newDistance = BlurState.distance(event);
                            double scale = newDistance / circleState.lastDistance;
                            double newRadius = circleState.radius * scale;

                            // With limitScale the radius stays within 150 to 2000, so a computed
                            // 3000 becomes 2000 and 100 becomes 150; without it any value is kept.
                            if (newRadius > 2000 && circleState.limitScale) circleState.radius = 2000;
                            else if (newRadius < 150 && circleState.limitScale) circleState.radius = 150;
                            else circleState.radius = (float) newRadius;

                            circleState.redraw();
                            // Becomes the baseline for the next two-finger step, so scaling
                            // compounds event by event.
                            circleState.lastDistance = newDistance;
                        }
                        break;
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Creates every view and state object the other methods use, so it must run before onTouch or
     * setMode; the order of steps below matters.
     */
    public final void initViews() {
        this.appContext = activity.getApplicationContext();

        // The layout_blur view must be in the activity's current layout; it is sized to width by
        // height and centered through FrameLayout parameters.
        blurLayout = (RelativeLayout) activity.findViewById(R.id.layout_blur);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(this.width, this.height);
        layoutParams.gravity = Gravity.CENTER;
        blurLayout.setLayoutParams(layoutParams);

        // Every gesture is ignored until setMode chooses a mode.
        mode = -1;

        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;

        lineState = new LineState(this.width, this.height);
        circleState = new CircleState(this.width, this.height, ratio, limitScale);

        // Both sides are ints, so the quotient is truncated before widening: 1920 and 1080 give
        // 1.0, while 2160 and 1080 give 2.0.
        if (this.width > this.height)
            ratio = this.width / this.height;
        else
            ratio = this.height / this.width;

        touchView = new BlurTouchView(activity, renderer);
        touchView.setHeight(this.height);
        touchView.setWidth(this.width);
        // ensureCircle returns the view's circle field, so touchCircle and circle become one
        // object, centered in the middle with radius 40; moving touchCircle moves the circle
        // BlurTouchView draws and reports.
        touchView.touchCircle = touchView.ensureCircle(touchView.width / 2, touchView.height / 2);
        touchView.touchCircle.setCenterX(touchView.width / 2);
        touchView.touchCircle.setCenterY(touchView.height / 2);
        touchView.invalidate();
        // Ends as GONE; setMode(0) makes it visible.
        touchView.setVisibility(View.INVISIBLE);
        touchView.setVisibility(View.GONE);

        blurLayout.addView(touchView);

        lineView = new LineBlurView(activity, this.width, this.height, ratio);
        RelativeLayout.LayoutParams lineLayoutParams =
                new RelativeLayout.LayoutParams(this.width, this.height);
        lineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lineView.setLayoutParams(lineLayoutParams);
        // Replaced by lineState.redraw below, which repaints with LineState's own center and
        // width.
        lineView.drawLines(this.width / 2, this.height / 2, 0, (screenWidth / 2f) * 0.375f);
        lineView.setVisibility(View.GONE);
        blurLayout.addView(lineView);

        circleOverlay = new CircleOverlayView(activity, this.width, this.height, ratio);

        RelativeLayout.LayoutParams brushLayoutParams =
                new RelativeLayout.LayoutParams(this.width, this.height);
        brushLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        circleOverlay.setLayoutParams(brushLayoutParams);
        // Replaced by circleState.redraw below, which repaints with CircleState's center and
        // radius of 150.
        circleOverlay.drawCircle(this.width / 2, this.height / 2, 40.0F);
        circleOverlay.setVisibility(View.GONE);
        blurLayout.addView(circleOverlay);

        // Each state needs its view assigned before redraw, which calls straight into it;
        // redrawing here makes both overlays start from the state objects' values.
        lineState.lineView = lineView;
        lineState.renderer = this.renderer;
        lineState.redraw();

        circleState.circleView = circleOverlay;
        circleState.renderer = this.renderer;
        circleState.redraw();
    }

    /**
     * Stores the mode and shows only the matching overlay, hiding the others with INVISIBLE; line
     * and circle modes also report their current shape with the flag false. A value other than -1
     * through 4 changes mode but leaves all views as they were.
     */
    public void setMode(int blurMode) {
        mode = blurMode;
        switch (mode) {
            case 0:
                touchView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.INVISIBLE);
                circleOverlay.setVisibility(View.INVISIBLE);
                break;
            case 1:
                touchView.setVisibility(View.INVISIBLE);
                lineView.setVisibility(View.VISIBLE);
                circleOverlay.setVisibility(View.INVISIBLE);
                renderer.onLineBlur(1, false, lineView.getLine());
                break;
            case 2:
            case 3:
            case 4:
                touchView.setVisibility(View.INVISIBLE);
                lineView.setVisibility(View.INVISIBLE);
                circleOverlay.setVisibility(View.VISIBLE);
                renderer.onCircleBlur(1, false, circleOverlay.getCircle());
                break;
            case -1:
                touchView.setVisibility(View.INVISIBLE);
                lineView.setVisibility(View.INVISIBLE);
                circleOverlay.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
