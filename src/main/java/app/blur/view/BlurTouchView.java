/*
 * Draws a stroked circle with a 1-pixel dot at its center and moves that circle under the user's
 * finger. A press or an extra finger puts the center at that pointer, a move puts it at the last
 * pointer's position, and lifting the last finger reports the circle to the BlurListener together
 * with BlurController.mode. onDraw and setSize use the circle without a null check, so
 * ensureCircle must create it before the view is first drawn or resized.
 */
package app.blur.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.model.CircleBlur;

import androidx.core.content.ContextCompat;

import app.listeners.BlurListener;

public class BlurTouchView extends View {
    public Paint paint;

    /**
     * Radius given to a circle created by ensureCircle; setSize updates it together with any
     * existing circle.
     */
    public int radius = 40;

    public BlurListener renderer;

    public int width, height;

    public CircleBlur circle;

    public CircleBlur touchCircle;

    public BlurTouchView(Context context, BlurListener renderer) {
        super(context);

        this.renderer = renderer;

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Creates the circle only on the first call; later calls return it unchanged and ignore the
     * coordinates.
     */
    public final CircleBlur ensureCircle(int centerX, int centerY) {
        if (circle == null) circle = new CircleBlur(centerX, centerY, radius);
        return circle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(circle.getCenterX(), circle.getCenterY(),
                circle.getRadius(), paint);

        canvas.drawCircle(circle.getCenterX(), circle.getCenterY(), 1,
                paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;

        int pointerIndex = event.getActionIndex();
        boolean ret = false;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX(0);
                int y = (int) event.getY(0);

                CircleBlur circle = ensureCircle(x, y);

                circle.setCenterX(x);
                circle.setCenterY(y);

                invalidate();

                ret = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                x = (int) event.getX(pointerIndex);
                y = (int) event.getY(pointerIndex);

                circle = ensureCircle(x, y);
                circle.setCenterX(x);
                circle.setCenterY(y);

                invalidate();
                ret = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerCount = event.getPointerCount();

                // Each pointer overwrites the center, so it ends at the last one: pointers at (10,
                // 10) and (200, 300) leave it at (200, 300).
                for (int j = 0; j < pointerCount; j++) {
                    x = (int) event.getX(j);
                    y = (int) event.getY(j);

                    // BlurController sets touchCircle to the same object as circle, so this moves
                    // the circle that onDraw paints.
                    if (touchCircle != null) {
                        touchCircle.setCenterX(x);
                        touchCircle.setCenterY(y);
                    }
                }

                invalidate();
                ret = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                invalidate();
                ret = true;
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                renderer.onCircleBlur(BlurController.mode, true, this.circle);
                ret = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                ret = true;
                break;
        }
        // Every listed action yields true, which keeps this view as the target for the rest of the
        // gesture.
        return super.onTouchEvent(event) || ret;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The circle must already exist; the new radius also applies to a circle created later.
     */
    public void setSize(int size) {
        this.radius = size;
        circle.setRadius(size);
        invalidate();
    }

}
