/*
 * Image view that draws the blur shape into its own full-size ARGB bitmap and displays it.
 * drawCircle records the centre, radius and angle, stores scaled copies on a CircleBlur and clears
 * the bitmap. For shape type 1, it also computes a square around the scaled centre, optionally
 * outlines it with a white solid and a black dashed stroke, and stores it as the inner rect.
 * setOutCircleStatus toggles that outline.
 */
package app.blur.circle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.CircleBlur;

public class CircleBlurView extends AppCompatImageView {
    public Bitmap bitmap;

    public Canvas canvas;

    public Paint clearPaint;

    public Paint strokePaint;

    public Paint outlinePaint;

    public float centerX;

    public float centerY;

    public float radius;

    public float angle;

    /**
     * Divisor from view coordinates to the values stored on circle; BlurController passes its
     * whole-number side ratio here.
     */
    public double scale;

    /**
     * Half the side of the base square in bitmap pixels, so at radius 40 the square is 200 wide.
     */
    public int borderWidth = 100;

    public CircleBlur circle = new CircleBlur();

    public int shapeType = 0;

    public boolean outCircleEnabled = false;

    public CircleBlurView(Activity activity, int width, int height, double scale, int shapeType) {
        super(activity, null);
        activity.getApplicationContext();
        this.scale = scale;
        // The bitmap is allocated once, at construction size, and reused; every drawCircle clears
        // it and draws again.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        this.shapeType = shapeType;
        Paint paint = new Paint();
        this.clearPaint = paint;
        // CLEAR mode makes drawPaint erase every pixel to transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.strokePaint = new Paint();
        this.outlinePaint = new Paint();
        this.strokePaint.setStrokeWidth(6F);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setARGB(255, 0, 0, 0);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The dashes are 5 on and 8 off. They are drawn after the white outline, giving black
        // dashes over a white line.
        this.strokePaint.setPathEffect(new DashPathEffect(new float[]{5F, 8F}, 0F));
        this.outlinePaint.setStrokeWidth(6F);
        this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.outlinePaint.setARGB(255, 0, 0, 0);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        // This white colour replaces the black set by setARGB above.
        this.outlinePaint.setColor(this.getContext().getResources().getColor(R.color.white));
    }

    public void drawCircle(float cx, float cy, float radius, float degree) {
        centerX = cx;
        centerY = cy;
        this.radius = radius;
        angle = degree;
        // Stored values are divided by scale and truncated; for example, cx 540 with scale 2 gives
        // 270, and radius 40 gives 20.
        circle.setCenterX((int) (cx / scale));
        circle.setCenterY((int) (cy / scale));
        circle.setRadius((int) (radius / scale));
        circle.setAngle(degree);
        canvas.drawPaint(clearPaint);
        canvas.save();
        // Rotation pivots on the scaled centre, the same point the square is built around.
        canvas.rotate(degree, circle.getCenterX(), circle.getCenterY());

        if (shapeType == 1) {
            RectF rectF = new RectF((float) (circle.getCenterX() - borderWidth), (float) (circle.getCenterY() - borderWidth),
                    (float) (circle.getCenterX() + borderWidth), (float) (circle.getCenterY() + borderWidth));

            // grow the square by how far the radius is from the default of 40
            double scale = radius / 40F;
            float right = rectF.right;
            float left = rectF.left;
            double mw = (scale - 1D) * (right - left);
            float bottom = rectF.bottom;
            float top = rectF.top;
            double mh = (scale - 1D) * (bottom - top);
            rectF.top = (float) ((double) rectF.top - mh / 2D);
            rectF.bottom = (float) ((double) rectF.bottom + mh / 2D);
            rectF.left = (float) ((double) rectF.left - mw / 2D);
            rectF.right = (float) ((double) rectF.right + mw / 2D);

            // The outline is drawn only when enabled, but the rect is stored either way.
            if (outCircleEnabled) {
                canvas.drawRect(rectF, outlinePaint);
                canvas.drawRect(rectF, strokePaint);
            }

            // For any other shape type, nothing is drawn and the inner rect and save scale keep
            // their last values.
            circle.setInnerRect(rectF);
            circle.setSaveScale(scale);
        }

        canvas.restore();
        // Setting the bitmap again makes the view display the content just redrawn.
        setImageBitmap(bitmap);
    }

    public CircleBlur getCircle() {
        return circle;
    }

    /**
     * Turning the outline off does not redraw, so an outline already drawn stays until the next
     * drawCircle.
     */
    public void setOutCircleStatus(boolean status) {
        outCircleEnabled = status;

        if (status) {
            drawCircle(centerX, centerY, radius, angle);
        }
    }

    /**
     * The new type takes effect only on the next drawCircle call.
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }
}
