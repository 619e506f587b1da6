/*
 * Draws the circle blur control into a bitmap of the given size and shows that bitmap as the
 * view's image. drawCircle clears the bitmap and paints a ring of radius 25 and a filled dot of
 * radius 10 at the scaled center, adding the full-radius outline only while outlineVisible is set.
 * setOutCircleStatus switches that outline, repainting at once only when turning it on.
 */
package app.blur.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.model.CircleBlur;

public class CircleOverlayView extends AppCompatImageView {
    public Context context;

    public Bitmap bitmap;

    public Canvas canvas;

    public Paint strokePaint;
    public Paint fillPaint;

    public Paint clearPaint;

    public CircleBlur circle = new CircleBlur();

    public double scale;

    public boolean outlineVisible = false;

    public float circleX, circleY, circleRadius;

    public CircleOverlayView(Activity activity, int width, int height, double ratio) {
        super(activity, null);
        this.context = activity;
        this.context = activity.getApplicationContext();

        this.scale = ratio;

        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);

        clearPaint = new Paint();
        // CLEAR erases every pixel, so each drawCircle starts from a transparent bitmap instead of
        // painting over the previous circle.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePaint = new Paint();
        fillPaint = new Paint();

        strokePaint.setColor(ContextCompat.getColor(this.context, R.color.white));
        fillPaint.setColor(ContextCompat.getColor(this.context, R.color.white));

        strokePaint.setStrokeWidth(6);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The raw values are kept so setOutCircleStatus can redraw. The center and radius are divided by
     * scale and truncated to int. 301.7 with scale 1 gives 301.
     */
    public void drawCircle(float centerX, float centerY, float radius) {
        this.circleX = centerX;
        this.circleY = centerY;
        this.circleRadius = radius;

        this.circle.setCenterX((int) (centerX / scale));
        this.circle.setCenterY((int) (centerY / scale));
        this.circle.setRadius((int) (radius / scale));

        canvas.drawPaint(clearPaint);

        if (outlineVisible) {
            canvas.drawCircle(this.circle.getCenterX(), this.circle.getCenterY(),
                    this.circle.getRadius(), strokePaint);
        }

        // The ring and dot sizes are bitmap pixels and are not divided by scale, so they look the
        // same at any center or radius.
        canvas.drawCircle(this.circle.getCenterX(), this.circle.getCenterY(), 25, strokePaint);
        canvas.drawCircle(this.circle.getCenterX(), this.circle.getCenterY(), 10, fillPaint);

        setImageBitmap(bitmap);
    }

    public CircleBlur getCircle() {
        return this.circle;
    }

    /**
     * Turning the outline off only clears the flag; the outline stays until the next drawCircle
     * repaints.
     */
    public void setOutCircleStatus(boolean enable) {
        this.outlineVisible = enable;
        if (enable) {
            drawCircle(circleX, circleY, circleRadius);
        }
    }
}
